/*
 * Fetches update entries through ExpressApi.fetchUpdate. Each entry's description, version code,
 * name and path are written under fixed keys through MoreActivity's update editor and committed,
 * so later entries overwrite earlier ones. Failures are reported to ActivityTracker with a "more"
 * prefix and then printed.
 */
package unnamed;

import com.miletra.ckd.activity.MoreActivity;
import com.miletra.ckd.bean.UpdataSoftware;

import java.util.ArrayList;
import java.util.List;

public class MoreCheckUpdateTask implements Runnable {
	final MoreActivity activity;
	List mData;

	public MoreCheckUpdateTask(MoreActivity activity) {
		this.activity = activity;
		mData = new ArrayList();
	}

	@Override
	public void run() {
		try {
			ExpressApi api = new ExpressApi();
			List<UpdataSoftware> softs = (List<UpdataSoftware>) api
					.fetchUpdate("http://app.example/update/ckd.php");
			for (UpdataSoftware soft : softs) {
				String desc = soft.getmDesc();
				int newCode = soft.getmVersionCode();
				String newName = soft.getmVersionName();
				String newPath = soft.getmPath();
				MoreActivity.getUpdateEditor(activity).putString("desc", desc);
				MoreActivity.getUpdateEditor(activity).putInt("newCode", newCode);
				MoreActivity.getUpdateEditor(activity).putString("newName", newName);
				MoreActivity.getUpdateEditor(activity).putString("path", newPath);
				MoreActivity.getUpdateEditor(activity).commit();
			}
		} catch (Exception e) {
			ActivityTracker.reportError(activity,"more"+e.toString());
			e.printStackTrace();

		}
	}
}
