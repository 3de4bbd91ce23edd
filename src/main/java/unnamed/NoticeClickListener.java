/*
 * Handles three shortcut buttons on the notice screen. One starts Home and finishes this screen,
 * one steps the shared static web view back or finishes when it has no history, and one stops a
 * page load in progress or reloads the page.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.miletra.ckd.R;
import com.miletra.ckd.activity.Home;
import com.miletra.ckd.activity.NoticeActivity;

public class NoticeClickListener implements View.OnClickListener {

	final NoticeActivity activity;

	public NoticeClickListener(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shortcut_btn_3:
			Intent intent = new Intent();
			intent.setClass(activity.getApplicationContext(), Home.class);
			activity.startActivity(intent);
			// Finishing after starting Home removes the notice screen from the back stack.
			activity.finish();
			break;
		case R.id.shortcut_btn_1:
			//如果网页可以后退，则回退到上一张页面，否则退出当前activity
			if (NoticeActivity.webView.canGoBack()) {
				NoticeActivity.webView.goBack();
			} else {
				activity.finish();
			}
			break;
		case R.id.shortcut_btn_2:
			//如果当前页面在loading状态，则停止获取网页内容，否则重新加载
			if (NoticeActivity.isLoading(activity)) {
				NoticeActivity.webView.stopLoading();
			} else {
				NoticeActivity.webView.reload();
			}
			break;
		}
	}
}
