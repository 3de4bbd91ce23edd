/*
 * Runs the same refresh steps: it passes the current waybill to the cache's deleteByCorpCode,
 * calls callQueryRemote, then blocks its thread for one second and prints any interruption.
 */
package unnamed;

import com.miletra.ckd.activity.HistoryActivity;

public class RefreshHistoryThread implements Runnable {
	final HistoryActivity activity;

	public RefreshHistoryThread(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		HistoryActivity.getResultCache(activity).deleteByCorpCode(HistoryActivity.getWaybill(activity));
		HistoryActivity.callQueryRemote(activity);
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
