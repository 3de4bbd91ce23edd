/*
 * Fetches the result screen's notice. It stores the returned map, and then the status, text and
 * url taken from that map, on the activity. It then posts code 7 or 8 in arg1 to the activity's
 * handler.
 */
package unnamed;

import android.os.Message;

import com.miletra.ckd.activity.QueryResultActivity;

public class ResultNoticeFetchTask implements Runnable {

	final QueryResultActivity activity;

	public ResultNoticeFetchTask(QueryResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
        String requestUrl = "http://app.example/ckd_notice.php?do=result";
        QueryResultActivity.setNoticeMap(activity, ExpressApi.fetchStatus(requestUrl));
        // When the fetch returns null, only the null map is stored and no message is posted.
        if (null != QueryResultActivity.getNoticeMap(activity)) {
        	// fetchStatus hands on only a numeric "status".
        	QueryResultActivity.setNoticeStatus(activity, Integer.valueOf((String) QueryResultActivity.getNoticeMap(activity).get("status")));
        	QueryResultActivity.setNoticeText(activity, (String) QueryResultActivity.getNoticeMap(activity).get("text"));
        	QueryResultActivity.setNoticeUrl(activity, (String) QueryResultActivity.getNoticeMap(activity).get("url"));
	        Message msg = new Message();
	        // A missing or zero status gives 7; any other status, for example 2, gives 8, which
	        // makes QueryResultHandler show the notice layout.
	        if(QueryResultActivity.getNoticeStatus(activity) == null || QueryResultActivity.getNoticeStatus(activity).intValue()==0) {
	        	msg.arg1 = 7;	//正常没有相关提示
	        } else {
	        	msg.arg1 = 8;	//需提醒用户事项的提示
	        }
	        QueryResultActivity.getHandler(activity).sendMessage(msg);
        }
    }
}
