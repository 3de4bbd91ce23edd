/*
 * Runs when LoadAppsTask reports: it ignores the message code, dismisses the progress dialog and
 * shows the stored bags through a new DownloadListAdapter.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.miletra.ckd.activity.AppRecommend;

/**
 * Shows the apps that LoadAppsTask fetched.
 */
public class RecommendHandler extends Handler {
	final AppRecommend activity;

	public RecommendHandler(AppRecommend activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		AppRecommend.getProgressDialog(activity).dismiss();
		// The adapter is stored in the activity before the list gets it, so from then on
		// DownloadUpdateReceiver finds it non-null.
		AppRecommend.setAdapter(activity, new DownloadListAdapter(activity, AppRecommend.getBags(activity), AppRecommend.getAppList(activity)));
		AppRecommend.getAppList(activity).setAdapter(AppRecommend.getAdapter(activity));
	}
}
