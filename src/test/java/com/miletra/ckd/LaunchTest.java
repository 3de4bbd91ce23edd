/*
 * Checks the app's start. launch() reaches MainActivity with the query tab current, and the main
 * radio group moves a TabHost between four tab activities. On a first start, with nothing stored
 * in the jsonvalue preferences, the update dialog is shown when the server's version code is above
 * the manifest's.
 */
package com.miletra.ckd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.widget.RadioGroup;

import com.miletra.ckd.activity.ExpressPhoneActivity;
import com.miletra.ckd.activity.HistoryActivity;
import com.miletra.ckd.activity.MainActivity;
import com.miletra.ckd.activity.MoreActivity;
import com.miletra.ckd.activity.QueryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Launch, the four tabs, the start-up update check. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppHarness {

	@Test
	public void welcomeHandsOverToMainWhoseRadioGroupSwitchesTheTabs() throws Exception {
		Activity main = launch();
		assertTrue(main instanceof MainActivity);
		assertTrue(tab(main) instanceof QueryActivity);
		RadioGroup group = (RadioGroup) main.findViewById(R.id.main_tab_radioGroup);
		// The three arrays run in parallel: buttons[i] must select tag tags[i] and an activity of
		// class screens[i]. The query button comes last, so the loop also checks switching back to
		// the first tab.
		int[] buttons = { R.id.historyBtn, R.id.phoneBtn, R.id.moreBtn, R.id.expressBtn };
		String[] tags = { "查询历史", "快递电话", "更多", "快递查询" };
		Class<?>[] screens = { HistoryActivity.class, ExpressPhoneActivity.class, MoreActivity.class, QueryActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			group.check(buttons[i]);
			assertEquals(tags[i], ((TabActivity) main).getTabHost().getCurrentTabTag());
			assertTrue(screens[i].isInstance(tab(main)));
			assertTrue(tab(main).getWindow().getDecorView().isShown());
		}
	}

	@Test
	public void startUpCheckOffersTheServersNewerVersionOnTheFirstStart() throws Exception {
		// the server's versionCode 6 is above the manifest's 5, and nothing is stored yet
		assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("jsonvalue", Context.MODE_PRIVATE).getAll().size());
		// The empty-preferences assertion comes before launch, so it sees the state the start-up
		// check begins from.
		launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The title is read through the extracted shadow, and the dialog must still be showing.
		assertEquals("软件更新", ((org.robolectric.shadows.ShadowAlertDialog) org.robolectric.shadow.api.Shadow.extract(dialog)).getTitle());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
