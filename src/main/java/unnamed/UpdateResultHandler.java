/*
 * Receives the update-check result and shows a short toast saying the app is already the latest
 * version when msg.obj equals Boolean false; any other value shows nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.miletra.ckd.activity.MoreActivity;

public class UpdateResultHandler extends Handler {
	final MoreActivity activity;

	public UpdateResultHandler(MoreActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Object updateResult = msg.obj;
		if (updateResult.equals(false)) {
			Toast.makeText(activity, "当前已经是最新版本", Toast.LENGTH_SHORT).show();
		}

	}
}
