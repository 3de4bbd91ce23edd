/*
 * Covers the phones tab and the more tab's menu, each reached through tabOf, which launches and
 * checks a radio button. The more menu's positions 0 to 3 open the recommended apps, feedback, the
 * update check and the about screen. Each test follows the started activity and checks the
 * server's recorded feedbacks, its served version, or its served file bytes. Downloads are
 * verified by comparing the saved file with StubServer.bytes for the same path and length.
 */
package com.miletra.ckd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import ckdstub.StubServer;

import com.miletra.ckd.activity.AboutActivity;
import com.miletra.ckd.activity.AppRecommend;
import com.miletra.ckd.activity.ExpressPhoneActivity;
import com.miletra.ckd.activity.FeedbackActivity;
import com.miletra.ckd.activity.MoreActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ExpressApi;

/** The phones tab and the more tab. */
@RunWith(RobolectricTestRunner.class)
public class PhonesAndMoreTest extends AppHarness {

	/**
	 * Launches anew on every call, so each test starts from a fresh main activity.
	 */
	private Activity tabOf(int button) throws Exception {
		Activity main = launch();
		((RadioGroup) main.findViewById(R.id.main_tab_radioGroup)).check(button);
		return tab(main);
	}

	@Test
	public void tappingACourierAndDialStartsTheDialIntentWithItsNumber() throws Exception {
		final ExpressPhoneActivity phones = (ExpressPhoneActivity) tabOf(R.id.phoneBtn);
		final ListView list = (ListView) phones.findViewById(R.id.list1);
		// The adapter is set only once the courier list has loaded, so the test waits before
		// counting rows.
		waitFor(() -> list.getAdapter() != null);
		assertEquals(8, list.getAdapter().getCount());
		// Row 3 shows its courier's phone number in the logo text view. The express map gives each
		// initial its first row, so Y maps to 5 and L to 1.
		assertEquals("95338", ((TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.exp_list_item_logo_text)).getText().toString());
		assertEquals(Integer.valueOf(5), ExpressPhoneActivity.getExpressMap(phones).get("Y"));
		assertEquals(Integer.valueOf(1), ExpressPhoneActivity.getExpressMap(phones).get("L"));

		// Tapping a row only asks through a dialog. The positive button is what starts
		// ACTION_DIAL, with a tel: URI built from that row's number.
		shadowOf(list).performItemClick(3);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("拨打顺丰速运电话", shadowOf(dialog).getTitle().toString());
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent dial = shadowOf(phones).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:95338", dial.getDataString());
	}

	@Test
	public void recommendedAppDownloadsIntoTheAppDirAndStartsItsInstall() throws Exception {
		MoreActivity more = (MoreActivity) tabOf(R.id.moreBtn);
		ListView menu = (ListView) more.findViewById(R.id.more_list);
		// Item 0 opens AppRecommend, whose list fills once the server has answered.
		shadowOf(menu).performItemClick(0);
		final AppRecommend apps = (AppRecommend) follow(more);
		final ListView list = (ListView) apps.findViewById(R.id.applist);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("快递助手", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvTitle)).getText().toString());

		// The action button saves the download under appDir/downloadapp/ as the app's title plus
		// ".apk". It then starts an install intent with the package-archive type on that file.
		list.getAdapter().getView(0, null, list).findViewById(R.id.btnAction).performClick();
		final File apk = new File(ExpressApi.appDir + "/downloadapp/快递助手.apk");
		final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		final Intent[] install = new Intent[1];
		waitFor(() -> (install[0] = app.getNextStartedActivity()) != null);
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		assertEquals(apk.getPath(), install[0].getData().getPath());
		assertArrayEquals(StubServer.bytes("/apk/0.apk", 24576), Files.readAllBytes(apk.toPath()));
		// findBag gives the download's record for that title, and 100 percent marks it finished.
		assertEquals(100, AppRecommend.findBag(apps, "快递助手").getPercent());

		// downloading it again leaves the file whole (the downloader's worker ends a second after
		// its last task, and unregisters from the screen that is current then)
		Thread.sleep(1500);
		// The menu is opened again from the same more tab, giving a new AppRecommend.
		shadowOf(menu).performItemClick(0);
		final AppRecommend again = (AppRecommend) follow(more);
		final ListView list2 = (ListView) again.findViewById(R.id.applist);
		waitFor(() -> list2.getAdapter() != null);
		// Same title, so the same file path. After the new install intent, the file must still
		// hold exactly the served 24576 bytes.
		list2.getAdapter().getView(0, null, list2).findViewById(R.id.btnAction).performClick();
		waitFor(() -> (install[0] = app.getNextStartedActivity()) != null);
		assertArrayEquals(StubServer.bytes("/apk/0.apk", 24576), Files.readAllBytes(apk.toPath()));
		// Gives this download's worker time to end as well before the test returns.
		Thread.sleep(1500);
	}

	@Test
	public void feedbackWithADetailReachesTheServerAndWithoutOneOnlyToasts() throws Exception {
		MoreActivity more = (MoreActivity) tabOf(R.id.moreBtn);
		shadowOf((ListView) more.findViewById(R.id.more_list)).performItemClick(1);
		final FeedbackActivity feedback = (FeedbackActivity) follow(more);
		// An empty detail is refused locally: a toast appears and nothing reaches the server.
		feedback.findViewById(R.id.submit).performClick();
		assertEquals("反馈内容不能为空！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.feedbacks.size());

		// refused by the server (blank detail): one toast, the screen stays open
		int toasts = ShadowToast.shownToastCount();
		((EditText) feedback.findViewById(R.id.edit_feedback_detail)).setText("  ");
		// Blank but non-empty text passes the local check and is sent, and the server refuses it.
		feedback.findViewById(R.id.submit).performClick();
		// The progress dialog closing marks the server's answer. The short sleep and the idle let
		// the toast post.
		waitFor(() -> !FeedbackActivity.getProgressDialog(feedback).isShowing());
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
		// toasts + 1 shows that the refusal produced exactly one toast.
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertFalse(feedback.isFinishing());

		((EditText) feedback.findViewById(R.id.edit_feedback_detail)).setText("查询很快");
		((EditText) feedback.findViewById(R.id.edit_feedback_contact)).setText("li@example.com");
		// Success toasts once more and finishes the screen. The server records the detail, the
		// contact and the app's version name.
		feedback.findViewById(R.id.submit).performClick();
		waitFor(feedback::isFinishing);
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
		assertEquals(toasts + 2, ShadowToast.shownToastCount());
		assertEquals("查询很快", server.feedbacks.get(0).get("feedbackDetail"));
		assertEquals("li@example.com", server.feedbacks.get(0).get("contact"));
		assertEquals("2.1", server.feedbacks.get(0).get("appVersion"));
	}

	@Test
	public void checkForUpdateOffersANewerVersionAndDownloadsItOrSaysNoneIsNewer() throws Exception {
		final MoreActivity more = (MoreActivity) tabOf(R.id.moreBtn);
		ListView menu = (ListView) more.findViewById(R.id.more_list);
		final android.content.SharedPreferences prefs = more.getSharedPreferences("jsonvalue", Context.MODE_PRIVATE);
		// The served version code is kept so the finally block can restore it.
		String served = server.version[1];
		try {
			// each check answers with what the server says now
			server.version[1] = "5";
			// Code 5 equals the installed one. The answer is stored as newCode, and a toast says
			// there is no newer version.
			shadowOf(menu).performItemClick(2);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(5, prefs.getInt("newCode", 0));
			assertEquals("当前已经是最新版本", ShadowToast.getTextOfLatestToast());
			// The latest dialog is still the check's progress dialog, so no update dialog was
			// opened.
			assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog);

			server.version[1] = served;
			shadowOf(menu).performItemClick(2);
			shadowOf(Looper.getMainLooper()).idle();
			// The update dialog is looked up by title among all shown dialogs, and the last match
			// is taken.
			AlertDialog dialog = null;
			for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
				if (shown instanceof AlertDialog && "软件更新".equals(String.valueOf(shadowOf((AlertDialog) shown).getTitle()))) {
					dialog = (AlertDialog) shown;
				}
			}
			assertTrue(dialog.isShowing());
			// Accepting downloads the served apk. Its bytes are then compared at the path carried
			// by the install intent.
			press(dialog, AlertDialog.BUTTON_POSITIVE);
			final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
			final Intent[] install = new Intent[1];
			waitFor(() -> (install[0] = app.getNextStartedActivity()) != null);
			File apk = new File(install[0].getData().getPath());
			assertArrayEquals(StubServer.bytes("/apk/ckd_2.2.apk", 32768), Files.readAllBytes(apk.toPath()));
		} finally {
			server.version[1] = served;
		}
	}

	@Test
	public void aboutShowsTheManifestsVersionName() throws Exception {
		MoreActivity more = (MoreActivity) tabOf(R.id.moreBtn);
		shadowOf((ListView) more.findViewById(R.id.more_list)).performItemClick(3);
		AboutActivity about = (AboutActivity) follow(more);
		// The about screen shows the app's name followed by the manifest's version name, 2.1.
		assertEquals("查快递 2.1", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
		about.findViewById(R.id.about_back).performClick();
		assertTrue(about.isFinishing());
	}
}
