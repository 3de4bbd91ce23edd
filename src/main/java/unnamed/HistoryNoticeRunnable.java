/*
 * Fetches the history notice from a remote endpoint. When fetchStatus returns a map, the status,
 * text and url are stored on the activity and a message is posted to the history handler. A null
 * or 0 status posts arg1 7, and any other status posts 8, which HistoryHandler shows in the title
 * and bottom bar. A null map posts nothing.
 */
package unnamed;

import android.os.Message;

import com.miletra.ckd.activity.HistoryActivity;

public class HistoryNoticeRunnable implements Runnable {
	final HistoryActivity activity;

	public HistoryNoticeRunnable(HistoryActivity activity) {
		this.activity = activity;
	}

    public void run() {
        HistoryActivity.setNoticeMap(activity, ExpressApi.fetchStatus("http://app.expressnotice.example/ckd_notice.php?do=history"));
        if( HistoryActivity.getNoticeMap(activity) != null ) {
        	// fetchStatus hands on only a numeric status.
        	HistoryActivity.setNoticeStatus(activity, Integer.valueOf(Integer.parseInt((String) HistoryActivity.getNoticeMap(activity).get("status"))));
        	HistoryActivity.setQueryMessage(activity, (String) HistoryActivity.getNoticeMap(activity).get("text"));
        	HistoryActivity.setNoticeUrl(activity, (String) HistoryActivity.getNoticeMap(activity).get("url"));
            Message msg = new Message();
            if( HistoryActivity.getNoticeStatus(activity) == null || HistoryActivity.getNoticeStatus(activity).intValue() == 0 ) {
                msg.arg1 = 7;
            } else if( HistoryActivity.getNoticeStatus(activity).intValue() != 0 ) {
                msg.arg1 = 8;
            }
            HistoryActivity.getHandler(activity).sendMessage(msg);
        }
    }
}
