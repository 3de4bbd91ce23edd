/*
 * Passes the current waybill number to deleteByCorpCode to clear those cache entries, then reruns
 * QueryActivity.callQueryAndCache; the delete runs first.
 */
package unnamed;

import com.miletra.ckd.activity.QueryActivity;

public class QueryRefreshRetryTask implements Runnable {

	final QueryActivity activity;

	public QueryRefreshRetryTask(QueryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		QueryActivity.getCacheDao(activity).deleteByCorpCode(QueryActivity.getWaybillNo(activity));
		QueryActivity.callQueryAndCache(activity);
	}
}
