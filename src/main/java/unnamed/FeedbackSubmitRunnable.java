package unnamed;

import android.os.Message;

import com.miletra.ckd.activity.FeedbackActivity;

/**
 * Sends the feedback off the UI thread and always posts outcome 1 once submitFeedback returns.
 */
class FeedbackSubmitRunnable implements Runnable {
    final FeedbackClickListener listener;

    FeedbackSubmitRunnable(FeedbackClickListener listener) {
        this.listener = listener;
    }

    public void run() {
    	listener.activity.submitFeedback();
        Message msg = new Message();
        msg.arg1 = 1;
        FeedbackActivity.getHandler(listener.activity).sendMessage(msg);
    }
}
