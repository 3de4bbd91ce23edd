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
				activity.updateEditor.putString("desc", desc);
				activity.updateEditor.putInt("newCode", newCode);
				activity.updateEditor.putString("newName", newName);
				activity.updateEditor.putString("path", newPath);
				activity.updateEditor.commit();
			}
		} catch (Exception e) {
			ActivityTracker.reportError(activity,"more"+e.toString());
			e.printStackTrace();

		}
	}
}
