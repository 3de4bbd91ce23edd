/*
 * Click handler that closes the popup window belonging to the given NoticeActivity, looking it up
 * through the activity's static accessor on every click.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.miletra.ckd.activity.NoticeActivity;

public class DismissPopupClickListener  implements OnClickListener {
	final NoticeActivity activity;
	
	public DismissPopupClickListener(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v){
		NoticeActivity.getPopupWindow(activity).dismiss();
	}
}
