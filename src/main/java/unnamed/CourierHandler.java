/*
 * Main-thread end of the courier list load, switching on what: both known codes dismiss the
 * activity's progress dialog first, and any other code is ignored and leaves the dialog showing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.miletra.ckd.activity.ChooseCourierActivity;

/**
 * Result of CourierStatusRunnable: 1 shows the couriers, 2 says none came.
 */
public class CourierHandler extends Handler {
	final ChooseCourierActivity activity;

	public CourierHandler(ChooseCourierActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			ChooseCourierActivity.getProgressDialog(activity).dismiss();
			activity.showCouriers();
			break;
		case 2:
			ChooseCourierActivity.getProgressDialog(activity).dismiss();
			Toast.makeText(activity, "没有获取到快递公司列表，请稍后再试", Toast.LENGTH_LONG).show();
			break;
		}
	}
}
