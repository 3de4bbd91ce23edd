/*
 * Fetches the query screen's notice from the status endpoint. It stores the returned map, and then
 * the status, text and url taken from that map, on the activity. It then posts code 7 or 8 in what
 * to the activity's handler, which makes any view changes.
 */
package unnamed;

import android.os.Message;

import com.miletra.ckd.activity.QueryActivity;

public class QueryFetchTask implements Runnable {

	final QueryActivity activity;

	public QueryFetchTask(QueryActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void run() {
        String requestUrl = "http://app.example/ckd_notice.php";
		QueryActivity.setNoticeMap(activity, ExpressApi.fetchStatus(requestUrl));
        // When the fetch returns null, only the null map is stored and no message is sent.
        if (null != QueryActivity.getNoticeMap(activity)) {
        	// fetchStatus hands on only a numeric "status".
        	QueryActivity.setNoticeStatus(activity, Integer.valueOf((String) QueryActivity.getNoticeMap(activity).get("status")));
        	QueryActivity.setNotice(activity, (String) QueryActivity.getNoticeMap(activity).get("text"));
        	QueryActivity.setNoticeUrl(activity, (String) QueryActivity.getNoticeMap(activity).get("url"));
	        Message msg = new Message();
	        // A missing or zero status selects 7, which QueryHandler has no case for, so nothing
	        // is shown. Any other status, for example 3, selects 8, which puts the notice text
	        // into the error view.
	        if(QueryActivity.getNoticeStatus(activity) == null || QueryActivity.getNoticeStatus(activity).intValue()==0) {
	        	msg.what = 7;	//正常没有相关提示
	        } else {
	        	msg.what = 8;	//需提醒用户事项的提示
	        }
	        QueryActivity.getHandler(activity).sendMessage(msg);
        }
    }
	
}
