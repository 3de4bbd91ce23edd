/*
 * Passes the waybill number to deleteByCorpCode, then calls callQueryAndCache: the same two steps,
 * in the same order, as QueryRefreshRetryTask.
 */
package unnamed;

import com.miletra.ckd.activity.QueryActivity;

public class QueryRefreshTask implements Runnable {

	final QueryActivity activity;

	public QueryRefreshTask(QueryActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void run() {
		QueryActivity.getCacheDao(activity).deleteByCorpCode(QueryActivity.getWaybillNo(activity));
        QueryActivity.callQueryAndCache(activity);
    }
	
}
