package com.miletra.ckd;

import static com.miletra.ckd.QueryTabTest.age;
import static com.miletra.ckd.QueryTabTest.apiCalls;
import static com.miletra.ckd.QueryTabTest.query;
import static com.miletra.ckd.QueryTabTest.queryTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import ckdstub.StubServer;

import com.miletra.ckd.activity.NoticeActivity;
import com.miletra.ckd.activity.QueryActivity;
import com.miletra.ckd.activity.QueryResultActivity;
import com.miletra.ckd.activity.SendActivity;

import java.net.ServerSocket;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The result screen. */
@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest extends AppHarness {
	private static final String TRACE = "2026-12-10 09:12:00深圳宝安区 已收件\n<br/>"
			+ "2026-12-10 21:40:00深圳集散中心 已发出\n<br/>2026-12-11 15:05:00北京朝阳区 已签收\n<br/>";
	private static final String SUMMARY = "顺丰速运单号SF1001的查询结果:<br/><br/>";

	private QueryResultActivity open() throws Exception {
		QueryActivity query = queryTab("顺丰速运", "shunfeng");
		Intent intent = query(query, "SF1001");
		return Robolectric.buildActivity(QueryResultActivity.class, intent).setup().get();
	}

	@Test
	public void listsTheRecordsWithTheNoticeBarThatOpensTheNoticePage() throws Exception {
		final QueryResultActivity result = open();
		ListView list = (ListView) result.findViewById(R.id.result_list);
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("2026-12-11 15:05:00", ((TextView) row.findViewById(R.id.body_history_item_timer)).getText().toString());
		assertEquals("北京朝阳区 已签收", ((TextView) row.findViewById(R.id.body_history_item_detail)).getText().toString());
		assertEquals("顺丰速运单号SF1001的查询结果", ((TextView) result.findViewById(R.id.backTitle_txt)).getText().toString());

		final TextView notice = (TextView) result.findViewById(R.id.cpy_txt);
		waitFor(() -> notice.isShown());
		assertEquals("签收前请当面验货", notice.getText().toString());
		notice.performClick();
		Intent page = shadowOf(result).getNextStartedActivity();
		assertEquals(NoticeActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://app.example/notice/check.html", page.getStringExtra("url"));

		result.findViewById(R.id.pinyin_button).performClick();
		assertTrue(result.isFinishing());
	}

	@Test
	public void refreshAsksTheServerAfterFiveMinutesAndCopyCarriesTheTraceOnce() throws Exception {
		final QueryResultActivity result = open();
		final ListView list = (ListView) result.findViewById(R.id.result_list);
		age(-4 * 60 * 1000L);
		int asked = apiCalls(server);
		result.findViewById(R.id.refresh_button).performClick();
		waitFor(() -> !QueryResultActivity.getProgressDialog(result).isShowing());
		assertEquals("under five minutes: from the cache", asked, apiCalls(server));
		age(-6 * 60 * 1000L);
		result.findViewById(R.id.refresh_button).performClick();
		waitFor(() -> !QueryResultActivity.getProgressDialog(result).isShowing());
		assertEquals("over five minutes: asked again", asked + 1, apiCalls(server));
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(TRACE, result.resultBuffer.toString());

		result.findViewById(R.id.copy_button).performClick();
		AlertDialog copy = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("复制的内容如下", shadowOf(copy).getTitle().toString());
		press(copy, AlertDialog.BUTTON_POSITIVE);
		ClipboardManager clipboard = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(SUMMARY + TRACE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		// the server cannot be reached now, so the answer holds no record: the refresh fails and the list stays
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		try {
			age(-6 * 60 * 1000L);
			result.findViewById(R.id.refresh_button).performClick();
			waitFor(() -> !QueryResultActivity.getProgressDialog(result).isShowing());
		} finally {
			StubServer.start();
		}
		assertEquals("刷新失败", ShadowToast.getTextOfLatestToast());
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void sendMailsTheTraceToTheAddressAndCloses() throws Exception {
		QueryResultActivity result = open();
		result.findViewById(R.id.share_button).performClick();
		final SendActivity send = (SendActivity) follow(result);
		assertEquals(SUMMARY + TRACE, ((EditText) send.findViewById(R.id.send_content)).getText().toString());

		send.findViewById(R.id.submit).performClick();
		assertEquals("Email地址不能为空！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.mails.size());

		((EditText) send.findViewById(R.id.send_email)).setText("li.example.com");
		send.findViewById(R.id.submit).performClick();
		waitFor(() -> !SendActivity.getProgressDialog(send).isShowing());
		assertEquals("邮箱地址不正确", ShadowToast.getTextOfLatestToast());
		assertFalse(send.isFinishing());

		((EditText) send.findViewById(R.id.send_email)).setText("li@example.com");
		send.findViewById(R.id.submit).performClick();
		waitFor(send::isFinishing);
		assertEquals("邮件已发送", ShadowToast.getTextOfLatestToast());
		Map<String, String> mail = server.mails.get(0);
		assertEquals("li@example.com", mail.get("email"));
		assertEquals(SUMMARY + TRACE, mail.get("text"));
		assertEquals("SF1001", mail.get("waybill"));
		assertEquals("shunfeng", mail.get("corpcode"));
	}
}
