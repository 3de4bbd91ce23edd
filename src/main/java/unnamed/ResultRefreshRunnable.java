/*
 * Runnable that calls QueryResultActivity.callQueryCacheAndStore once, with no cache delete before
 * it and no pause after it.
 */
package unnamed;

import com.miletra.ckd.activity.QueryResultActivity;

public class ResultRefreshRunnable implements Runnable {

	final QueryResultActivity activity;

	public ResultRefreshRunnable(QueryResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void run() {
        QueryResultActivity.callQueryCacheAndStore(activity);
    }
}
