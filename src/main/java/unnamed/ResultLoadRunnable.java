/*
 * Runnable whose only step is calling QueryResultActivity.callReloadRecords for the held activity
 * on the thread that runs it.
 */
package unnamed;

import com.miletra.ckd.activity.QueryResultActivity;

public class ResultLoadRunnable implements Runnable {

	final QueryResultActivity activity;

	public ResultLoadRunnable(QueryResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void run() {
        QueryResultActivity.callReloadRecords(activity);
    }

}
