/*
 * Runnable that calls QueryActivity.callQueryExpress for the held activity on whichever thread
 * runs it.
 */
package unnamed;

import com.miletra.ckd.activity.QueryActivity;

public class QueryDismissRunnable implements Runnable {

	final QueryActivity activity;

	public QueryDismissRunnable(QueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		QueryActivity.callQueryExpress(activity);
	}

}
