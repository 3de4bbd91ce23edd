package unnamed;

import android.os.Message;

import com.miletra.ckd.activity.AppRecommend;

import java.util.ArrayList;

/**
 * Fetches the recommended apps off the UI thread and hands them to the activity's handler.
 */
public class LoadAppsTask implements Runnable {
	final AppRecommend activity;

	public LoadAppsTask(AppRecommend activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// On any failure, bags stays this empty list and the handler is still notified.
		ArrayList bags = new ArrayList();
		try {
			bags = new ExpressApi().fetchAppList("http://app.example/apps/ckd.php");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The list is stored before the message is sent, so the handler reads the new list.
		AppRecommend.setBags(activity, bags);
		Message msg = new Message();
		msg.what = 1;
		AppRecommend.getHandler(activity).sendMessage(msg);
	}
}
