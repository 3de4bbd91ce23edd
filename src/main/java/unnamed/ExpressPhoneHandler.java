/*
 * Reacts only to message what 123, which dismisses the phone screen's progress dialog and then
 * shows the loaded results. Every other message is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.miletra.ckd.activity.ExpressPhoneActivity;

public class ExpressPhoneHandler extends Handler {
    final ExpressPhoneActivity activity;

public ExpressPhoneHandler(ExpressPhoneActivity activity) {
        this.activity = activity;
    }

public void handleMessage(Message msg) {
        switch (msg.what) {
            case 123:
                ExpressPhoneActivity.getProgressDialog(activity).dismiss();
                ExpressPhoneActivity.callShowResults(activity);
                break;
        }
    }
}
