/*
 * Fetches update entries from a fixed endpoint through ExpressApi. Each entry's description,
 * version code, version name and path are stored in MainActivity's preference editor and
 * committed. Any exception is printed and otherwise ignored.
 */
package unnamed;

import com.miletra.ckd.activity.MainActivity;
import com.miletra.ckd.bean.UpdataSoftware;

import java.util.List;

public class MainCheckUpdateTask implements Runnable {
	final MainActivity activity;

	public MainCheckUpdateTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {

			ExpressApi api = new ExpressApi();
			List<UpdataSoftware> softs = (List<UpdataSoftware>) api
					.fetchUpdate("http://app.example/update/ckd.php");
			// Every entry writes to the same keys, so when there are several entries, the last
			// one's values are what stay committed.
			for (UpdataSoftware soft : softs) {
				String desc = soft.getmDesc();
				int newCode = soft.getmVersionCode();
				String newName = soft.getmVersionName();
				String newPath = soft.getmPath();
				MainActivity.getPrefsEditor(activity).putString("desc", desc);
				MainActivity.getPrefsEditor(activity).putInt("newCode", newCode);
				MainActivity.getPrefsEditor(activity).putString("newName", newName);
				MainActivity.getPrefsEditor(activity).putString("path", newPath);
				MainActivity.getPrefsEditor(activity).commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
