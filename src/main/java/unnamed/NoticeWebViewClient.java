/*
 * Loads every clicked URL into the same web view and returns true, so navigation stays in the view
 * instead of going to another app.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miletra.ckd.activity.NoticeActivity;

public class NoticeWebViewClient extends WebViewClient {
	final NoticeActivity activity;

    public NoticeWebViewClient(NoticeActivity activity) {
		super();
		this.activity = activity;
    }

	@Override
	 public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

}
