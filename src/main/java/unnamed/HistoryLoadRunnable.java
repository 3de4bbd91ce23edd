/*
 * Loads the locally stored history through the activity's callQueryLocal, on whichever thread runs
 * it.
 */
package unnamed;

import com.miletra.ckd.activity.HistoryActivity;

public class HistoryLoadRunnable implements Runnable {
	final HistoryActivity activity;
	public HistoryLoadRunnable(HistoryActivity activity) {
		this.activity = activity;
	}
	
    public void run() {
    	HistoryActivity.callQueryLocal(activity);
    }
}
