/*
 * Shows page-load progress in NoticeActivity. While a page loads, the refresh button shows the
 * stop image and the loading flag is set, and at 100 both switch back.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.miletra.ckd.R;
import com.miletra.ckd.activity.NoticeActivity;

public class NoticeWebChromeClient extends WebChromeClient {
	final NoticeActivity activity;
	
	 public NoticeWebChromeClient(NoticeActivity activity) {
		super();
		this.activity = activity;
    }

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
        // Progress arrives as 0 to 100; multiplying by 100 maps it onto the 0 to 10000 range that
        // the window progress bar uses.
        activity.activity.setProgress(newProgress * 100);
        NoticeActivity.getRefreshButton(activity).setImageDrawable(activity.getResources().getDrawable(R.drawable.stop_selector));
        NoticeActivity.setLoading(activity, true);
        if(newProgress>=100){
        	NoticeActivity.getRefreshButton(activity).setImageDrawable(activity.getResources().getDrawable(R.drawable.refresh_selector));
        	NoticeActivity.setLoading(activity, false);
        }

		super.onProgressChanged(view, newProgress);
	}
}
