package unnamed;

import com.miletra.ckd.activity.HistoryActivity;

public class RefreshHistoryTask implements Runnable {
	final HistoryActivity activity;

	public RefreshHistoryTask(HistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		activity.resultAdapter.updateWaybill(activity.hintView);
		activity.queryRemoteExpress();
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
