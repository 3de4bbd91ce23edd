package unnamed;

import android.os.Message;

import com.miletra.ckd.activity.HistoryActivity;

public class HistoryNoticeRunnable implements Runnable {
	final HistoryActivity activity;

	public HistoryNoticeRunnable(HistoryActivity activity) {
		this.activity = activity;
	}

    public void run() {
        // Fetches the notice status; a null result sends no message.
        HistoryActivity.setResultMap(activity, ExpressApi.fetchStatus("http://app.expressnotice.example/ckd_notice.php?do=history"));
        if( HistoryActivity.getResultMap(activity) != null ) {
        	// fetchStatus hands on only a numeric status.
        	HistoryActivity.setResultStatus(activity, Integer.valueOf(Integer.parseInt((String) HistoryActivity.getResultMap(activity).get("status"))));
        	HistoryActivity.setQueryMessage(activity, (String) HistoryActivity.getResultMap(activity).get("text"));
        	HistoryActivity.setResultCorpName(activity, (String) HistoryActivity.getResultMap(activity).get("url"));
            Message msg = new Message();
            // Zero status gives arg1 7, which the history handler ignores; any other value gives
            // 8, which shows the bar.
            if( HistoryActivity.getResultStatus(activity) == null || HistoryActivity.getResultStatus(activity).intValue() == 0 ) {
                msg.arg1 = 7;
            } else if( HistoryActivity.getResultStatus(activity).intValue() != 0 ) {
                msg.arg1 = 8;
            }
            HistoryActivity.getHandler(activity).sendMessage(msg);
        }
    }
}
