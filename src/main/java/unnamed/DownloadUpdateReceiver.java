/*
 * Receiver bound to one AppRecommend: it finds the bag named by each broadcast, updates it, then
 * refreshes that activity's list adapter.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.miletra.ckd.activity.AppRecommend;
import com.miletra.ckd.bean.InfoBag;

/**
 * Turns the download broadcasts into the bag's progress, percent and status, then redraws the list.
 */
public class DownloadUpdateReceiver extends BroadcastReceiver {
	final AppRecommend activity;

	public DownloadUpdateReceiver(AppRecommend activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts that arrive before the app list has loaded are ignored.
		if (AppRecommend.getBags(activity) == null || AppRecommend.getAdapter(activity) == null) {
			return;
		}
		String tag = intent.getStringExtra("DOWNLOAD_BROADCAST_TAG");
		// A missing or unknown tag skips the bag update, but the list is still refreshed.
		InfoBag bag = tag == null ? null : AppRecommend.findBag(activity, tag);
		if (bag != null) {
			long total = intent.getLongExtra("DOWNLOAD_BROADCAST_DOWNLOAD_TOTAL_SIZE", 0);
			long down = intent.getLongExtra("DOWNLOAD_BROADCAST_DOWNLOAD_SIZE", 0);
			bag.setTotalSize((int) total);
			bag.setCurSize((int) down);
			// Computed in long before narrowing: 3,000,000 of 12,000,000 bytes gives 300,000,000 /
			// 12,000,000 = 25; a total of 0 gives 0.
			bag.setPercent(total > 0 ? (int) (down * 100 / total) : 0);
			// A finish broadcast forces 100 percent and sets the status back to 1, the value a new
			// bag starts with.
			if ("ciwong.DOWNLOAD_UPDATE_BROADCAST_FINISH".equals(intent.getAction())) {
				bag.setPercent(100);
				bag.setDownloadStatus(1);
			}
		}
		AppRecommend.getAdapter(activity).notifyDataSetChanged();
	}
}
