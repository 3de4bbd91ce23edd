/*
 * Reads submit results from arg1. Codes 0, 1 and 2 each dismiss the progress dialog; then 0 calls
 * showMessageAgain, 1 calls showMessage and finishes the screen, and 2 calls showMessageLater.
 * Other codes do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.miletra.ckd.activity.SendActivity;

public class SendHandler extends Handler {

	final SendActivity activity;

	public SendHandler(SendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.arg1) {
		case 0:
			SendActivity.getProgressDialog(activity).dismiss();
			activity.showMessageAgain();
			break;
		case 1:
			SendActivity.getProgressDialog(activity).dismiss();
			activity.showMessage();
			activity.finish();
			break;
		case 2:
			SendActivity.getProgressDialog(activity).dismiss();
			activity.showMessageLater();
			break;
		}
	}
	
}
