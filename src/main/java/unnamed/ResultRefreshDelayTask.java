/*
 * Runs the activity's query-cache-and-store step, then holds its thread for one second; an
 * interrupt prints a stack trace and the run ends.
 */
package unnamed;

import com.miletra.ckd.activity.QueryResultActivity;

public class ResultRefreshDelayTask implements Runnable {

	final QueryResultActivity activity;

	public ResultRefreshDelayTask(QueryResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		QueryResultActivity.callQueryCacheAndStore(activity);
        try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
    }
	
}
