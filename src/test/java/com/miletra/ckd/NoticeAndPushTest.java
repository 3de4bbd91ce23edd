/*
 * NoticeActivity is reached by clicking the query tab's notice line once it shows. The tests then
 * drive the page's WebView through its Robolectric shadow: progress, reload, going back, the home
 * button and downloads. Other tests cover Home's search box and grid, and the notice bars staying
 * hidden when the server's status field is not a number. The last test covers the connectivity
 * broadcast that starts BotService and its once-a-day notification. Server traffic is checked by
 * counting exact request strings in server.requests.
 */
package com.miletra.ckd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import ckdstub.StubServer;

import com.miletra.ckd.activity.Home;
import com.miletra.ckd.activity.NoticeActivity;
import com.miletra.ckd.activity.WelcomeActivity;
import com.miletra.ckd.service.BotService;
import com.miletra.ckd.service.ConnectionChangeReceiver;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import unnamed.HttpRequests;

/** The notice page, Home, page downloads and the push notice. */
@RunWith(RobolectricTestRunner.class)
public class NoticeAndPushTest extends AppHarness {

	/**
	 * Launches anew, waits for the query tab's notice line to show, clicks it and follows the
	 * started activity. Each call therefore yields a new NoticeActivity.
	 */
	private NoticeActivity noticeFromTheQueryTab() throws Exception {
		Activity query = tab(launch());
		waitFor(() -> query.findViewById(R.id.tv_error).isShown());
		query.findViewById(R.id.tv_error).performClick();
		return (NoticeActivity) follow(query);
	}

	@Test
	public void queryTabNoticeOpensThePageWhoseButtonsGoBackReloadAndHome() throws Exception {
		NoticeActivity notice = noticeFromTheQueryTab();
		WebView web = (WebView) notice.findViewById(R.id.notice_webview);
		assertEquals("http://app.example/notice/peak.html", shadowOf(web).getLastLoadedUrl());

		// while the page loads the refresh button stops it, once loaded it reloads
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
		// Progress below 100 counts as still loading, so the refresh button stops the load instead
		// of reloading. At 100, the same button reloads once.
		notice.findViewById(R.id.shortcut_btn_2).performClick();
		assertEquals(0, shadowOf(web).getReloadInvocations());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		notice.findViewById(R.id.shortcut_btn_2).performClick();
		assertEquals(1, shadowOf(web).getReloadInvocations());

		// Once the page reports a back history, button 1 goes back a page instead of finishing the
		// screen.
		shadowOf(web).setCanGoBack(true);
		notice.findViewById(R.id.shortcut_btn_1).performClick();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertTrue(!notice.isFinishing());
		// the Back key, too, goes back a page while there is one
		assertTrue(notice.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// The key press and the button share one counter, so it now reads 2.
		assertEquals(2, shadowOf(web).getGoBackInvocations());
		assertTrue(!notice.isFinishing());

		// Button 3 starts Home and finishes the notice screen.
		notice.findViewById(R.id.shortcut_btn_3).performClick();
		assertEquals(Home.class.getName(), shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
		assertTrue(notice.isFinishing());

		// A newly opened page has no back history, so button 1 finishes the screen.
		NoticeActivity other = noticeFromTheQueryTab();
		other.findViewById(R.id.shortcut_btn_1).performClick();
		assertTrue(other.isFinishing());
	}

	@Test
	public void aDownloadFromThePageSavesTheServedFileAndOpensIt() throws Exception {
		// Downloads are written to external storage, so it must report mounted first.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		NoticeActivity notice = noticeFromTheQueryTab();
		WebView web = (WebView) notice.findViewById(R.id.notice_webview);
		// The listener is given a declared length of 4096. The saved bytes must equal the server's
		// bytes for that path and length.
		shadowOf(web).getDownloadListener().onDownloadStart("http://app.example/files/guide.pdf", "", "", "application/pdf", 4096);
		// The expected file is the URL's last path segment appended to the download directory.
		final File saved = new File(HttpRequests.webviewDownloadDir + "guide.pdf");
		final org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		final Intent[] open = new Intent[1];
		// The intent that opens the file is started from the application, not the activity, so it
		// is polled on the application's shadow.
		waitFor(() -> (open[0] = app.getNextStartedActivity()) != null);
		assertEquals(saved.getPath(), open[0].getData().getPath());
		assertEquals("application/pdf", open[0].getType());
		assertArrayEquals(StubServer.bytes("/files/guide.pdf", 4096), Files.readAllBytes(saved.toPath()));

		// the progress bar shows the progress popup
		notice.findViewById(R.id.download_progressBar).performClick();
		// The popup shows after a click on the progress bar.
		assertTrue(NoticeActivity.getPopupWindow(notice).isShowing());

		// an answer without a length fails the download, and the app goes on
		shadowOf(web).getDownloadListener().onDownloadStart("http://app.example/stream/notes.txt", "", "", "text/plain", 0);
		// A declared length of 0 must leave no file behind. The wait for a next started activity
		// comes first, so the file check runs after the app has moved on.
		waitFor(() -> (open[0] = app.getNextStartedActivity()) != null);
		assertTrue(!new File(HttpRequests.webviewDownloadDir + "notes.txt").exists());
	}

	@Test
	public void homeOpensAnAddressAsAPageAndOtherTextAsASearch() throws Exception {
		// Home is built on its own. The search button turns the input into the "url" extra of the
		// activity it starts.
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		EditText input = (EditText) home.findViewById(R.id.search_input);
		input.setText("example.com");
		home.findViewById(R.id.search_button).performClick();
		assertEquals("http://example.com", shadowOf(home).getNextStartedActivity().getStringExtra("url"));
		input.setText("https://example.com");
		home.findViewById(R.id.search_button).performClick();
		assertEquals("https://example.com", shadowOf(home).getNextStartedActivity().getStringExtra("url"));
		input.setText("快递");
		home.findViewById(R.id.search_button).performClick();
		// Other text is percent-encoded as UTF-8 and appended to Home's search URL: its two
		// characters become the six bytes E5 BF AB E9 80 92.
		assertEquals(Home.getSearchUrl() + "%E5%BF%AB%E9%80%92", shadowOf(home).getNextStartedActivity().getStringExtra("url"));

		GridView grid = (GridView) home.findViewById(R.id.home_gridview);
		// The grid has eight entries, and item 3 opens its fixed address.
		assertEquals(8, grid.getAdapter().getCount());
		shadowOf(grid).performItemClick(3);
		assertEquals("http://www.qq.com", shadowOf(home).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void aNoticeWhoseStatusIsNoNumberShowsNoBar() throws Exception {
		// Index 2 of each notice entry is the status field. A value that is not a number must hide
		// every bar, and the finally block puts "1" back.
		for (String[] notice : server.notices.values()) {
			notice[2] = "一";
		}
		// The count so far, so the wait below sees only the three notice requests made by this
		// test.
		final int asked = noticeRequests();
		try {
			Activity main = launch();
			Activity query = tab(main);
			((android.widget.RadioGroup) main.findViewById(R.id.main_tab_radioGroup)).check(R.id.historyBtn);
			Activity history = tab(main);
			Intent intent = new Intent().putExtra("corpCode", "shunfeng").putExtra("mWaybill", "SF1001").putExtra("corpName", "顺丰速运");
			// The result screen is built directly with the three extras it reads.
			Activity result = Robolectric.buildActivity(com.miletra.ckd.activity.QueryResultActivity.class, intent).setup().get();
			// The query, history and result screens each ask once. The sleep and the main-looper
			// idle then let their answers reach the views before the bars are checked.
			waitFor(() -> noticeRequests() >= asked + 3);
			Thread.sleep(300);
			shadowOf(android.os.Looper.getMainLooper()).idle();
			assertTrue(!query.findViewById(R.id.tv_error).isShown());
			assertTrue(!history.findViewById(R.id.tv_history_title).isShown());
			assertTrue(!result.findViewById(R.id.cpy_txt).isShown());
		} finally {
			for (String[] notice : server.notices.values()) {
				notice[2] = "1";
			}
		}
	}

	@Test
	public void connectivityStartsThePushServiceWhichNotifiesOnceADay() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Idling the main looper delivers the broadcast, and the receiver starts BotService.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(BotService.class.getName(), started.getComponent().getClassName());

		final ShadowNotificationManager notifications = shadowOf(
				(NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		// Creating the service asks the server for the push notice. The notification is posted
		// later, so the test waits for it.
		Robolectric.buildService(BotService.class, started).create();
		waitFor(() -> notifications.size() == 1);
		android.app.Notification shown = notifications.getAllNotifications().get(0);
		assertEquals("查快递提醒您", shown.tickerText.toString());
		assertEquals(0x7f02006a, shown.icon);
		assertEquals(WelcomeActivity.class.getName(),
				shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

		((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		// Once the first notification is cancelled, a second service in the same run posts
		// nothing. It still asks the server, which makes two push requests in all.
		Robolectric.buildService(BotService.class, started).create();
		Thread.sleep(1000);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(0, notifications.size());
		assertEquals(2, count(server, "app.notices.example/ckd_notice.php?do=push"));
	}

	/**
	 * Sums the exact request strings for the query, result and history notice pages. The history
	 * one goes to a different host.
	 */
	private int noticeRequests() {
		return count(server, "app.example/ckd_notice.php") + count(server, "app.example/ckd_notice.php?do=result")
				+ count(server, "app.expressnotice.example/ckd_notice.php?do=history");
	}

	/**
	 * Counts exact matches only, iterating over an array copy of the recorded requests.
	 */
	private static int count(StubServer server, String request) {
		int n = 0;
		for (String r : server.requests.toArray(new String[0])) {
			n += r.equals(request) ? 1 : 0;
		}
		return n;
	}
}
