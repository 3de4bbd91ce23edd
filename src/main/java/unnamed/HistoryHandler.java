/*
 * Routes history messages by msg.arg1. A value of 1 dismisses the progress dialog and opens the
 * result, and 2 dismisses it and shows the query-failed dialog. A value of 8 from
 * HistoryNoticeRunnable shows the bottom bar with the notice text as title. Other values,
 * including that runnable's 7, are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.miletra.ckd.activity.HistoryActivity;

public class HistoryHandler extends Handler {
    final HistoryActivity activity;

public HistoryHandler(HistoryActivity activity) {
        this.activity = activity;
    }

public void handleMessage(Message msg) {
        switch (msg.arg1) {
            case 1:
                HistoryActivity.getProgressDialog(activity).dismiss();
                HistoryActivity.callOpenResult(activity);
                break;
            case 2:
                HistoryActivity.getProgressDialog(activity).dismiss();
                HistoryActivity.callShowQueryFailedDialog(activity);
                break;
            case 8:
                HistoryActivity.getBottomBar(activity).setVisibility(View.VISIBLE);
                HistoryActivity.getTitleView(activity).setText(HistoryActivity.getQueryMessage(activity));
                break;
        }
    }
}
