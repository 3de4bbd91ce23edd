/*
 * Passes the waybill number to deleteByCorpCode, then runs query-cache-and-store and holds the
 * thread for one second. An interrupt only prints its stack trace.
 */
package unnamed;

import com.miletra.ckd.activity.QueryResultActivity;

public class ResultRefreshTask implements Runnable {

	final QueryResultActivity activity;

	public ResultRefreshTask(QueryResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		QueryResultActivity.getCacheDao(activity).deleteByCorpCode(QueryResultActivity.getWaybillNo(activity));
        QueryResultActivity.callQueryCacheAndStore(activity);
        try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
    }

}
