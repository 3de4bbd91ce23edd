/*
 * Shows a web page, given by the "url" Intent extra, in a WebView with JavaScript enabled. It adds
 * back, refresh and close buttons, a download progress bar with text, and a popup built from a
 * custom dialog layout. onCreate requests the progress window feature, sets the layout, stores
 * itself in the static instance, runs initViews, and only then creates a DownloadProgressHandler.
 * Helpers built with this activity (web clients, a download listener and click listeners) can
 * reach its private views and loading flag through static accessors. The WebView itself is held in
 * a static field.
 */
package com.miletra.ckd.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miletra.ckd.R;

import unnamed.DismissPopupClickListener;
import unnamed.DownloadProgressHandler;
import unnamed.NoticeClickListener;
import unnamed.NoticeDownloadListener;
import unnamed.NoticeWebChromeClient;
import unnamed.NoticeWebViewClient;

/**
 * 
 * 公告界面
 *
 */
public class NoticeActivity extends Activity {

	/**
	 * Set in onCreate before initViews runs.
	 */
	public static NoticeActivity instance;
	public final Activity activity = this;
	private Context context = this;
	private boolean loading = false;
	private boolean ready = true;
	private ImageButton backButton;
	private ImageButton refreshButton;
	private ImageButton closeButton;
	private ProgressBar progressBar;
	private ProgressBar popupProgressBar;
	private TextView progressText;
	private TextView popupText;
	private TextView popupTitle;
	private Button popupButton;
	private PopupWindow popupWindow;
	/**
	 * Static, so one view is shared by every instance and replaced each time initViews runs.
	 */
	public static WebView webView;
	private View popupView;
	/**
	 * Assigned only after initViews returns, so it is null while initViews runs.
	 */
	public Handler handler;
	private String url;

	public static Context getContext(NoticeActivity noticeActivity) {
		return noticeActivity.context;
	}

	public static ImageButton getRefreshButton(NoticeActivity noticeActivity) {
		return noticeActivity.refreshButton;
	}

	public static PopupWindow getPopupWindow(NoticeActivity noticeActivity) {
		return noticeActivity.popupWindow;
	}

	public static ProgressBar getProgressBar(NoticeActivity noticeActivity) {
		return noticeActivity.progressBar;
	}

	public static TextView getProgressText(NoticeActivity noticeActivity) {
		return noticeActivity.progressText;
	}

	/**
	 * The loading flag starts false. In this class it is changed only through this setter and read
	 * only through isLoading.
	 */
	public static void setLoading(NoticeActivity noticeActivity,boolean isLoading) {
		noticeActivity.loading = isLoading;
	}

	public static boolean isLoading(NoticeActivity noticeActivity) {
		return noticeActivity.loading;
	}

	public static ProgressBar getPopupProgressBar(NoticeActivity noticeActivity) {
		return noticeActivity.popupProgressBar;
	}

	public static TextView getPopupTitle(NoticeActivity noticeActivity) {
		return noticeActivity.popupTitle;
	}

	public static TextView getPopupText(NoticeActivity noticeActivity) {
		return noticeActivity.popupText;
	}

	public static Button getPopupButton(NoticeActivity noticeActivity) {
		return noticeActivity.popupButton;
	}




	/**
	 * 初始化各个控件
	 */
	public void initViews() {
		// The URL comes only from the "url" Intent extra and is printed to standard output before
		// loading.
		url = getIntent().getStringExtra("url");
			System.out.println("mUrl=" + url);
			// 加载指定的网页
			webView = (WebView) findViewById(R.id.notice_webview);
			progressBar = (ProgressBar) findViewById(R.id.download_progressBar);
			progressText = (TextView) findViewById(R.id.download_progress);
			backButton = (ImageButton) findViewById(R.id.shortcut_btn_1);
			refreshButton = (ImageButton) findViewById(R.id.shortcut_btn_2);
			closeButton = (ImageButton) findViewById(R.id.shortcut_btn_3);
			// A separate DownloadProgressHandler instance serves as the progress bar's click
			// listener. The one stored in handler is created later in onCreate.
			progressBar.setOnClickListener(new DownloadProgressHandler(this));
			// All three shortcut buttons use the same listener class, each with its own instance.
			backButton.setOnClickListener(new NoticeClickListener(this));
			refreshButton.setOnClickListener(new NoticeClickListener(this));
			closeButton.setOnClickListener(new NoticeClickListener(this));
			// The download bar and its text start hidden.
			progressBar.setVisibility(View.INVISIBLE);
			progressText.setVisibility(View.INVISIBLE);

			LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
			popupView = inflater.inflate(R.layout.custom_alert_dialog, null);
			// The popup spans the full width and wraps its content's height. It is created here
			// but not shown.
			popupWindow = new PopupWindow(popupView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			popupProgressBar = (ProgressBar) popupView.findViewById(R.id.alert_progress);
			popupText = (TextView) popupView.findViewById(R.id.alert_details);
			popupTitle = (TextView) popupView.findViewById(R.id.alert_title);
			popupButton = (Button) popupView.findViewById(R.id.alert_btn);
			popupButton.setOnClickListener(new DismissPopupClickListener(this));

			WebSettings webSettings = webView.getSettings();
			// Settings and clients are installed before loadUrl, so the first page load already
			// uses them.
			webSettings.setJavaScriptEnabled(true);
			webView.requestFocus();
			webView.setDownloadListener(new NoticeDownloadListener(this));
			webView.setWebViewClient(new NoticeWebViewClient(this));
			webView.setWebChromeClient(new NoticeWebChromeClient(this));

				// Loading starts last, once every view and client above is in place.
				webView.loadUrl(url);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, because Android rejects feature
		// requests once content has been added.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.activity_notice);
		// instance already refers to this activity while initViews constructs the helpers.
		instance = this;
		initViews();
		handler = new DownloadProgressHandler(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Check if the key event was the Back button and if there's history
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// When the page can go back, Back goes back a page; otherwise it closes the activity.
			if (webView.canGoBack()) {
				// Going back also dismisses the popup. Calling dismiss on a popup that is not
				// showing has no effect.
				webView.goBack();
				popupWindow.dismiss();
				return true;
			}
			// Without history, Back finishes the activity and then falls through to return false.
			finish();
		}
		// Other keys also return false without calling super.onKeyDown. Every key except Back with
		// history is therefore reported as unhandled.
		return false;
	}

}
