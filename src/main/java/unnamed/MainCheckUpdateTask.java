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
			for (UpdataSoftware soft : softs) {
				String desc = soft.getmDesc();
				int newCode = soft.getmVersionCode();
				String newName = soft.getmVersionName();
				String newPath = soft.getmPath();
				activity.prefsEditor.putString("desc", desc);
				activity.prefsEditor.putInt("newCode", newCode);
				activity.prefsEditor.putString("newName", newName);
				activity.prefsEditor.putString("path", newPath);
				activity.prefsEditor.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
