/*
 * Handles the feedback screen's back and submit buttons. Back closes the activity. Submit copies
 * the detail and contact text onto the activity, then checks the detail and the network. A
 * non-empty detail with an available network opens a progress dialog and starts
 * FeedbackSubmitRunnable on a new thread. Otherwise a toast is shown and nothing is sent. The
 * dialog is stored on the activity so FeedbackHandler can dismiss it later.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.miletra.ckd.R;
import com.miletra.ckd.activity.FeedbackActivity;

public class FeedbackClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

public FeedbackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

public void onClick(View v) {
        switch (v.getId()) {
        	case R.id.go_back:
        		activity.finish();
        		break;
            case R.id.submit:
                ActivityTracker.logEvent(activity, "feedback content");
                FeedbackActivity.setFeedbackDetail(activity, FeedbackActivity.getDetailInput(activity).getText().toString());
                FeedbackActivity.setContact(activity, FeedbackActivity.getContactInput(activity).getText().toString());
                // Only the detail is checked; the contact may be empty.
                if( FeedbackActivity.getFeedbackDetail(activity) != null && !FeedbackActivity.getFeedbackDetail(activity).equals("") ) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                    // A null NetworkInfo means there is no active network, so it is treated the
                    // same as an unavailable one.
                    if( info == null || !info.isAvailable() ) {
                        Toast.makeText(activity.getApplicationContext(), "无法连接互联网，请检查网络设置", 0).show();
                        return;
                    } else {
                        FeedbackActivity.setProgressDialog(activity, ProgressDialog.show(activity, "", "正在提交,请稍候！"));
                        // Touching outside cancels the dialog but does not stop the submitting
                        // thread.
                        FeedbackActivity.getProgressDialog(activity).setCanceledOnTouchOutside(true);
                        new Thread(new FeedbackSubmitRunnable(this)).start();
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(), "反馈内容不能为空！", 0).show();
                }
                break;
        }
    }
}
