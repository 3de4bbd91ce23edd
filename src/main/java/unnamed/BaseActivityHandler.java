package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

/**
 * Message 1 calls a(false) only while the c flag is set; message 2 runs a_2 and then a_5.c_2. Any
 * other code goes to the base Handler.
 */
public class BaseActivityHandler extends Handler {

	final FragmentActivity activity;

	public BaseActivityHandler(FragmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
		switch (msg.what) {
        case 1:
            if (activity.c) {
            	activity.a(false);
            }
            break;
        case 2:
            activity.a_2();
            activity.a_5.c_2();
            break;
        default:
            super.handleMessage(msg);
		}
    }

}
