/*
 * Click listener that finishes the AboutActivity it was given, whatever view it is set on.
 */
package unnamed;

import android.view.View;

import com.miletra.ckd.activity.AboutActivity;

public class AboutBackListener implements View.OnClickListener {
	final AboutActivity activity;

	public AboutBackListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
