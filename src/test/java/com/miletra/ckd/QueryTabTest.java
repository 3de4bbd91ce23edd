/*
 * Tests the query tab: choosing a courier, querying a waybill, the result cache, saving to
 * history, and scanning a barcode. The static helpers are shared with HistoryTabTest. queryTab
 * stores a courier in the itcast preferences and launches, query types a number and returns the
 * result intent, and failure waits for a new failure dialog. count and age read and rewrite the
 * app's database, and apiCalls counts requests to the courier API. The cache tests rely on age
 * moving cachetime on every kdresult row, and on apiCalls rising only when the server is asked.
 */
package com.miletra.ckd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Camera;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.miletra.ckd.activity.CaptureActivity;
import com.miletra.ckd.activity.ChooseCourierActivity;
import com.miletra.ckd.activity.QueryActivity;
import com.miletra.ckd.activity.QueryResultActivity;
import com.miletra.ckd.utils.SideBar;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import unnamed.KuaidiDbHelper;

/** The query tab: choose a courier, query a waybill, scan its barcode. */
@RunWith(RobolectricTestRunner.class)
public class QueryTabTest extends AppHarness {

	@Test
	public void courierListIsInPinyinOrderWithLetterJumpFavouritesFirstAndTheChoiceShowsOnTheQueryTab() throws Exception {
		Activity main = launch();
		Activity query = tab(main);
		query.findViewById(R.id.corp_button).performClick();
		// Pausing main before the chooser opens, and resuming it after, lets the query tab read
		// the chosen courier on resume.
		new Instrumentation().callActivityOnPause(main);
		final ChooseCourierActivity choose = (ChooseCourierActivity) follow(query);
		final ListView list = (ListView) choose.findViewById(R.id.courierlist);
		// The adapter appears once the couriers have loaded.
		waitFor(() -> list.getAdapter() != null);
		// a name with a character that has no pinyin (the full-width bracket) keeps that character
		assertEquals("[EMS, 联邦快递（中国）, 申通快递, 顺丰速运, 天天快递, 圆通速递, 韵达快递, 中通快递]", names(list));
		// getNameIndex maps an initial to its first row, so L is at 1.
		assertEquals(Integer.valueOf(1), ChooseCourierActivity.getNameIndex(choose).get("L"));

		// side bar: the touch on "Y" moves the list to the first courier whose initial is Y
		SideBar bar = (SideBar) choose.findViewById(R.id.sidrbar);
		// Measured and laid out at 30 by 520 so that a touch's y maps to a letter. With 20-pixel
		// bands from A at 0, y = 24 * 20 + 5 = 485 falls in band 24, Y.
		bar.measure(MeasureSpec.makeMeasureSpec(30, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(520, MeasureSpec.EXACTLY));
		bar.layout(0, 0, 30, 520);
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 24 * 20 + 5, 0));
		// Position 5 is the first courier whose initial is Y.
		assertEquals(5, list.getSelectedItemPosition());
		assertEquals("Y", ChooseCourierActivity.getLetterOverlay(choose).getText().toString());

		// the star of 顺丰 stores a favourite, which then comes first
		list.getAdapter().getView(3, null, list).findViewById(R.id.courier_select_checkbox).performClick();
		// The star on row 3 inserts a row into the choose table and moves that courier to the
		// front. substring(1, 5) is its four characters after the opening bracket.
		assertEquals("顺丰速运", names(list).substring(1, 5));
		assertEquals(1, count("select * from choose where corpname=? and corpcode=?", "顺丰速运", "shunfeng"));

		// Row 0 is now the favourite. Clicking it stores the choice and finishes the chooser.
		shadowOf(list).performItemClick(0);
		assertTrue(choose.isFinishing());
		// Resuming main makes the query tab show the chosen name and code.
		new Instrumentation().callActivityOnResume(main);
		assertEquals("顺丰速运", ((Button) query.findViewById(R.id.corp_button)).getText().toString());
		assertEquals("shunfeng", ((TextView) query.findViewById(R.id.corp_code_text)).getText().toString());

		query.findViewById(R.id.corp_button).performClick();
		ChooseCourierActivity again = (ChooseCourierActivity) follow(query);
		again.findViewById(R.id.courier_back).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void knownWaybillOpensTheResultScreenAndIsSavedWithItsRemarkOnce() throws Exception {
		// msg_button opens the remark dialog, whose text field is reached through getRemarkEdit.
		QueryActivity query = queryTab("顺丰速运", "shunfeng");
		query.findViewById(R.id.msg_button).performClick();
		final AlertDialog remark = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) QueryActivity.getRemarkEdit(query)).setText("生日礼物");
		press(remark, AlertDialog.BUTTON_POSITIVE);
		assertEquals("生日礼物", ((Button) query.findViewById(R.id.msg_button)).getText().toString());

		Intent result = query(query, "SF1001");
		assertEquals(QueryResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("SF1001", result.getStringExtra("mWaybill"));
		assertEquals("shunfeng", result.getStringExtra("corpCode"));
		assertEquals("顺丰速运", result.getStringExtra("corpName"));
		// kdresult keeps the waybill number in its corpCode column, and one query of the known
		// waybill leaves 3 rows there.
		assertEquals(3, count("select * from kdresult where corpCode=? and corpName=?", "SF1001", "顺丰速运"));
		assertEquals(1, count("select * from kuaidi where code=? and mark=? and danhao=?", "SF1001", "生日礼物", "shunfeng"));
		// After the query, the remark button is back to its placeholder, so a remark is used for
		// one waybill only.
		assertEquals("点此添加备注", ((Button) query.findViewById(R.id.msg_button)).getText().toString());

		// a repeat query saves no second row; the next waybill does not take the earlier remark
		query(query, "SF1001");
		assertEquals(1, count("select * from kuaidi where code=?", "SF1001"));
		((EditText) query.findViewById(R.id.waybill_input)).setText("SF9999");
		query.findViewById(R.id.query_button).performClick();
		// failure(remark) skips the remark dialog that is still the latest one. OK saves SF9999
		// with the placeholder remark, not the earlier one.
		press(failure(remark), AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, count("select * from kuaidi where code=? and mark=?", "SF9999", "长按可编辑备注"));
	}

	@Test
	public void unknownNumberAfterAKnownOneGivesTheFailureDialogWhoseOkSavesIt() throws Exception {
		QueryActivity query = queryTab("顺丰速运", "shunfeng");
		query(query, "SF1001");
		((EditText) query.findViewById(R.id.waybill_input)).setText("SF9999");
		query.findViewById(R.id.query_button).performClick();
		final AlertDialog failed = failure(null);
		assertEquals("未查到相关记录，请稍后再试。", shadowOf(failed).getMessage().toString());
		// A failed query starts no result screen.
		assertEquals(null, shadowOf(query).getNextStartedActivity());
		press(failed, AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, count("select * from kuaidi where code=? and mark=?", "SF9999", "长按可编辑备注"));

		// a courier that does not know the number at all: the "check the number" message
		QueryActivity other = queryTab("中通快递", "nosuchcorp");
		((EditText) other.findViewById(R.id.waybill_input)).setText("ZT2002");
		// Courier code nosuchcorp gets the other failure message.
		other.findViewById(R.id.query_button).performClick();
		// failure(failed) skips the first failure dialog, so the second one's message is read.
		assertEquals("未查到相关记录，请核对您的单号是否正确。", shadowOf(failure(failed)).getMessage().toString());
	}

	@Test
	public void queryWithoutCourierOrNumberOnlyToasts() throws Exception {
		// With no courier stored, a number alone only toasts.
		QueryActivity query = (QueryActivity) tab(launch());
		((EditText) query.findViewById(R.id.waybill_input)).setText("SF1001");
		query.findViewById(R.id.query_button).performClick();
		assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
		// With a courier but an empty number field, the other toast appears.
		query = queryTab("顺丰速运", "shunfeng");
		query.findViewById(R.id.query_button).performClick();
		assertEquals("请输入快递单号或扫描运单条码", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(query).getNextStartedActivity());
	}

	@Test
	public void cacheServesAnHourAndIsRefetchedWhenOlderOrFromTheFuture() throws Exception {
		QueryActivity query = queryTab("顺丰速运", "shunfeng");
		query(query, "SF1001");
		// Counted after the first query. Every later query is compared with this count.
		int asked = apiCalls();
		query(query, "SF1001");
		assertEquals("fresh cache", asked, apiCalls());
		// 59 minutes old is inside the hour, so no new call is made.
		age(-59 * 60 * 1000L);
		query(query, "SF1001");
		assertEquals("59 minutes", asked, apiCalls());
		age(-61 * 60 * 1000L);
		query(query, "SF1001");
		assertEquals("61 minutes", asked + 1, apiCalls());
		// A cache time an hour ahead of now is refetched as well.
		age(60 * 60 * 1000L);
		query(query, "SF1001");
		assertEquals("from the future", asked + 2, apiCalls());
		// Three fetches in all leave three kdresult rows for SF1001.
		assertEquals(3, count("select * from kdresult where corpCode=?", "SF1001"));
	}

	@Test
	public void scannedBarcodeFillsTheNumberField() throws Exception {
		QueryActivity query = queryTab("顺丰速运", "shunfeng");
		query.findViewById(R.id.scan_button).performClick();
		// The scan request is peeked, not taken, so follow can still open CaptureActivity, and the
		// same intent is handed to receiveResult.
		Intent scan = shadowOf(query).peekNextStartedActivityForResult().intent;
		// Gives every media source a 200 ms length so media played by the capture screen has info
		// under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		CaptureActivity capture = (CaptureActivity) follow(query);
		SurfaceView preview = (SurfaceView) capture.findViewById(R.id.preview_view);
		capture.surfaceChanged(preview.getHolder(), 0, 640, 480);
		// The camera comes from the activity when it holds one, otherwise from CameraManager's
		// instance.
		Camera camera = CaptureActivity.getCamera(capture) != null ? CaptureActivity.getCamera(capture)
				: unnamed.CameraManager.getInstance().getCamera();

		// A frame of all zero bytes holds no barcode, so the capture screen stays open.
		shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(capture.isFinishing());
		// A frame showing the drawn barcode is decoded, and the screen finishes with RESULT_OK.
		// After receiveResult, the query tab puts the number in its field.
		shadowOf(camera).invokePreviewCallback(frame("SF1001"));
		waitFor(capture::isFinishing);
		Intent data = shadowOf(capture).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
		shadowOf(query).receiveResult(scan, Activity.RESULT_OK, data);
		waitFor(() -> "SF1001".equals(((EditText) query.findViewById(R.id.waybill_input)).getText().toString()));

		// the torch button switches the flash and its icon
		capture.findViewById(R.id.capture_torch).performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, unnamed.CameraManager.getInstance().getCamera().getParameters().getFlashMode());
	}

	/** An NV21 preview frame (640x480) whose luminance shows a Code 128 barcode of the text. */
	static byte[] frame(String text) {
		// Encodes the text into a 560 by 200 matrix, which is placed at x 40 to 599 and y 140 to
		// 339 of the frame.
		BitMatrix code = new Code128Writer().encode(text, BarcodeFormat.CODE_128, 560, 200);
		// NV21 is a 640*480 luminance plane followed by interleaved chroma of half that size: 640
		// * 480 * 3 / 2 = 460800 bytes.
		byte[] frame = new byte[640 * 480 * 3 / 2];
		for (int y = 0; y < 480; y++) {
			for (int x = 0; x < 640; x++) {
				// Pixels inside the placed matrix and set in it get luminance 0, and all others
				// get 255.
				boolean dark = x >= 40 && x < 600 && y >= 140 && y < 340 && code.get(x - 40, y - 140);
				frame[y * 640 + x] = (byte) (dark ? 0 : 255);
			}
		}
		// Every chroma byte is set to 128, which leaves the frame without colour.
		for (int i = 640 * 480; i < frame.length; i++) {
			frame[i] = (byte) 128;
		}
		return frame;
	}

	/** The query tab after a courier was chosen (prefs "itcast", read on resume). */
	static QueryActivity queryTab(String corpName, String corpCode) throws Exception {
		// commit writes synchronously, so the tab launched next reads the courier on resume.
		RuntimeEnvironment.getApplication().getSharedPreferences("itcast", 0).edit()
				.putString("corpName", corpName).putString("corpCode", corpCode).commit();
		return (QueryActivity) tab(launch());
	}

	/** Types the number, presses query and returns the result screen's intent. */
	static Intent query(final QueryActivity query, String waybill) throws Exception {
		((EditText) query.findViewById(R.id.waybill_input)).setText(waybill);
		query.findViewById(R.id.query_button).performClick();
		final Intent[] started = new Intent[1];
		// Polls the query activity's started activities. The array carries the intent out of the
		// lambda.
		waitFor(() -> (started[0] = shadowOf(query).getNextStartedActivity()) != null);
		return started[0];
	}

	/** Waits for a "查询失败" dialog other than the given one. */
	static AlertDialog failure(final AlertDialog previous) throws Exception {
		// Compares identity with previous so that an older failure dialog that is still the latest
		// one is not returned. String.valueOf tolerates a null title.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != previous
				&& "查询失败".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String names(ListView list) {
		StringBuilder out = new StringBuilder("[");
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Names come from the activity's static list of displayed couriers, not from row
			// views, for as many rows as the adapter reports.
			out.append(i > 0 ? ", " : "").append(((Map) ChooseCourierActivity.getDisplayedCouriers().get(i)).get("corpName"));
		}
		return out.append("]").toString();
	}

	static int count(String sql, String... args) {
		// Opens its own helper and closes both the cursor and the database on each call.
		SQLiteDatabase db = new KuaidiDbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, args);
		int n = cursor.getCount();
		cursor.close();
		db.close();
		return n;
	}

	/** Moves every cached row's time by the given milliseconds from now. */
	static void age(long by) {
		SQLiteDatabase db = new KuaidiDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		// cachetime is stored as a string of epoch milliseconds. A negative offset makes every row
		// older, and a positive one puts it in the future.
		db.execSQL("update kdresult set cachetime=?", new Object[] { String.valueOf(System.currentTimeMillis() + by) });
		db.close();
	}

	int apiCalls() {
		return apiCalls(server);
	}

	static int apiCalls(ckdstub.StubServer server) {
		int n = 0;
		for (String request : server.requests.toArray(new String[0])) {
			// Only requests that start with the courier API's host and path are counted.
			n += request.startsWith("api.courier.example/api.php") ? 1 : 0;
		}
		return n;
	}
}
