/*
 * Exercises the history tab. history() queries two waybills through QueryTabTest's static helpers,
 * then launches again and checks the history button on the main radio group. It keeps the main
 * activity and the tab's ListView in fields, which the tests then use. row reads one text view
 * from a freshly built row view, and tap clicks a row and returns the intent of the activity it
 * starts. Database checks reuse QueryTabTest.count against the app's kuaidi and kdresult tables.
 * history() must run before row or tap, because both read the list field it sets.
 */
package com.miletra.ckd;

import static com.miletra.ckd.QueryTabTest.age;
import static com.miletra.ckd.QueryTabTest.apiCalls;
import static com.miletra.ckd.QueryTabTest.count;
import static com.miletra.ckd.QueryTabTest.failure;
import static com.miletra.ckd.QueryTabTest.query;
import static com.miletra.ckd.QueryTabTest.queryTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.miletra.ckd.activity.HistoryActivity;
import com.miletra.ckd.activity.NoticeActivity;
import com.miletra.ckd.activity.QueryActivity;
import com.miletra.ckd.activity.QueryResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The history tab. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTabTest extends AppHarness {
	/**
	 * Set only by history(). row and tap dereference it, so every test calls history() first.
	 */
	private ListView list;
	/**
	 * Kept so a test can switch tabs again on the same main activity after history() has returned.
	 */
	private Activity main;

	/** Two waybills queried on the query tab, then the history tab. */
	private HistoryActivity history() throws Exception {
		QueryActivity query = queryTab("顺丰速运", "shunfeng");
		query(query, "SF1001");
		// Each queryTab call stores a courier in the preferences and launches anew, so the second
		// waybill is saved under the second courier.
		query = queryTab("中通快递", "zhongtong");
		query(query, "ZT2002");
		// A fresh launch after both queries, so the history tab loads both saved rows.
		main = launch();
		((RadioGroup) main.findViewById(R.id.main_tab_radioGroup)).check(R.id.historyBtn);
		HistoryActivity history = (HistoryActivity) tab(main);
		list = (ListView) history.findViewById(R.id.list1);
		return history;
	}

	/**
	 * Asks the adapter for a new view at the position, with no view to recycle, and returns one
	 * TextView's text. The view is never attached, so it shows the adapter's data as it is at the
	 * moment of the call.
	 */
	private String row(int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheSavedWaybillsAndATapQueriesOneAgain() throws Exception {
		final HistoryActivity history = history();
		// Position 1 holds the waybill queried second, so the list keeps the order in which the
		// waybills were saved.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("中通快递", row(1, R.id.ckdTitle));
		assertEquals("ZT2002", row(1, R.id.ckdDetail));
		// With no remark set, ckdTime shows the placeholder remark, and ckdStatus shows the
		// courier code.
		assertEquals("长按可编辑备注", row(1, R.id.ckdTime));
		assertEquals("zhongtong", row(1, R.id.ckdStatus));

		// API calls are counted before the tap, so that a cache hit shows as an unchanged count.
		int asked = apiCalls(server);
		Intent started = tap(history, 1);
		assertEquals(QueryResultActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("ZT2002", started.getStringExtra("mWaybill"));
		assertEquals("zhongtong", started.getStringExtra("corpCode"));
		assertEquals("中通快递", started.getStringExtra("corpName"));
		assertEquals("served from the hour-old cache", asked, apiCalls(server));

		// older than an hour: the waybill's cache is dropped and the server asked again
		age(-2 * 60 * 60 * 1000L);
		tap(history, 1);
		assertEquals(asked + 1, apiCalls(server));
		// The refetch adds to kdresult, which keeps the waybill number in its corpCode column, so
		// ZT2002 now has two rows there.
		assertEquals(2, count("select * from kdresult where corpCode=?", "ZT2002"));

		// a waybill queried on the query tab meanwhile is listed once the history tab shows again
		RadioGroup tabs = (RadioGroup) main.findViewById(R.id.main_tab_radioGroup);
		// Switches back on the same main activity. The query tab is reused, and an unknown number
		// is typed into it.
		tabs.check(R.id.expressBtn);
		QueryActivity query = (QueryActivity) tab(main);
		((EditText) query.findViewById(R.id.waybill_input)).setText("ZT9999");
		query.findViewById(R.id.query_button).performClick();
		// failure(null) accepts any query-failure dialog. Pressing its positive button is what
		// saves the unknown number to history.
		press(failure(null), AlertDialog.BUTTON_POSITIVE);
		tabs.check(R.id.historyBtn);
		// The history tab reloads its list when it is shown again, so the third waybill appears at
		// position 2.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("ZT9999", row(2, R.id.ckdDetail));
	}

	/**
	 * Clicks the row through the list's shadow and waits until the history activity has started
	 * another activity. The one-element array lets the lambda hand that intent back out.
	 */
	private Intent tap(final HistoryActivity history, int position) throws Exception {
		shadowOf(list).performItemClick(position);
		final Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(history).getNextStartedActivity()) != null);
		return started[0];
	}

	@Test
	public void aLongPressEditsTheRemarkWithoutQuerying() throws Exception {
		HistoryActivity history = history();
		// consumed, so the press is not also taken as a tap that queries
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0));
		// The long press opens a menu dialog. Item 0 leads to the remark editor, which then
		// becomes the latest dialog.
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(menu).clickOnItem(0);
		AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("编辑备注", shadowOf(edit).getTitle().toString());
		((EditText) shadowOf(edit).getView()).setText("给妈妈的");
		press(edit, AlertDialog.BUTTON_POSITIVE);
		// The remark is stored in kuaidi's mark column for that code, and the rebuilt row shows it
		// in ckdTime.
		assertEquals(1, count("select * from kuaidi where code=? and mark=?", "SF1001", "给妈妈的"));
		assertEquals("给妈妈的", row(0, R.id.ckdTime));
		// No activity was started, so the long press did not also run a query.
		assertEquals(null, shadowOf(history).getNextStartedActivity());

		// an empty remark stores the placeholder
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		// Same path again, this time leaving the editor empty.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		edit = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(edit).getView()).setText("");
		press(edit, AlertDialog.BUTTON_POSITIVE);
		assertEquals("长按可编辑备注", row(0, R.id.ckdTime));
	}

	@Test
	public void tickedRowsAreSelectedAllAndDeletedThroughThePopup() throws Exception {
		HistoryActivity history = history();
		View first = list.getAdapter().getView(0, null, list);
		// The checkbox of a detached row view still drives the activity: ticking one row shows the
		// popup.
		first.findViewById(R.id.ckdCheckbox).performClick();
		PopupWindow popup = HistoryActivity.getPopupWindow(history);
		assertTrue(popup.isShowing());
		// firstButton ticks every row, which is checked through the second row's "flag" value.
		// thirdButton then removes the ticked rows from the list and the kuaidi table and closes
		// the popup.
		popup.getContentView().findViewById(R.id.firstButton).performClick();
		assertEquals("true", ((java.util.Map) HistoryActivity.getHistoryList(history).get(1)).get("flag"));
		popup.getContentView().findViewById(R.id.thirdButton).performClick();
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, count("select * from kuaidi"));
		assertTrue(!popup.isShowing());
	}

	@Test
	public void noticeBarShowsTheServersTextAndOpensItsPage() throws Exception {
		HistoryActivity history = history();
		final View bar = history.findViewById(R.id.id_history_botton_bar);
		// The bar shows only after the notice answer has arrived, so the test waits for it before
		// reading the title text.
		waitFor(() -> bar.getVisibility() == View.VISIBLE);
		assertEquals("历史记录保存在本机", ((TextView) history.findViewById(R.id.tv_history_title)).getText().toString());
		history.findViewById(R.id.id_clear_notice).performClick();
		Intent page = shadowOf(history).getNextStartedActivity();
		assertEquals(NoticeActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://app.example/notice/history.html", page.getStringExtra("url"));
	}
}
