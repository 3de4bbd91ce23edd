/*
 * Runnable that runs the activity's query-and-cache step through QueryActivity.callQueryAndCache;
 * run is final, so subclasses cannot change it.
 */
package unnamed;

import com.miletra.ckd.activity.QueryActivity;

public class QueryDisplayRunnable implements Runnable {

	final QueryActivity activity;

	public QueryDisplayRunnable(QueryActivity activity) {
		this.activity = activity;
	}
	
	@Override
	final public void run() {
		QueryActivity.callQueryAndCache(activity);
	}
	
}
