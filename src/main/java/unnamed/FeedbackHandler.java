/*
 * Turns the submit result in msg.arg1, not msg.what, into UI. Each of 0, 1 and 2 dismisses the
 * progress dialog and shows its own toast, and only 1 also closes the feedback screen. Any other
 * value does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.miletra.ckd.activity.FeedbackActivity;

public class FeedbackHandler extends Handler {
    final FeedbackActivity activity;

public FeedbackHandler(FeedbackActivity activity) {
        this.activity = activity;
    }

public void handleMessage(Message msg) {
        switch (msg.arg1) {
            case 0:
                FeedbackActivity.getProgressDialog(activity).dismiss();
                activity.showStatusToast();
                break;
            case 1:
                FeedbackActivity.getProgressDialog(activity).dismiss();
                activity.showMessageToast();
                activity.finish();
                break;
            case 2:
            	FeedbackActivity.getProgressDialog(activity).dismiss();
                activity.showNoticeToast();
                break;
        }
    }
}
