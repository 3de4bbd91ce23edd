/*
 * Click listener that finishes the AppRecommend screen it was given, whatever view it is set on.
 */
package unnamed;

import android.view.View;

import com.miletra.ckd.activity.AppRecommend;

public class RecommendBackListener implements View.OnClickListener {
	final AppRecommend activity;

	public RecommendBackListener(AppRecommend activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
