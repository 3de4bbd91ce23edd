/*
 * Lists saved waybill queries from ExpressDao and looks up their tracking, keeping results in a
 * ResultDao cache. queryWithCacheCheck picks one of four background runnables based on whether a
 * cached result exists and how old it is. queryLocalExpress and queryRemoteExpress fill the time,
 * detail and message fields, then post arg1 1 when a time was found and 2 otherwise to the
 * HistoryHandler. openQueryResult then opens QueryResultActivity with corpCode, waybill and
 * corpName. onCreate starts a notice thread when a network is active, and onResume rebuilds the
 * list every time. Many static accessors let the handler, runnable, listener and adapter classes
 * read and set this activity's private state.
 */
package com.miletra.ckd.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.miletra.ckd.R;
import com.miletra.ckd.bean.Express;
import com.miletra.ckd.bean.Kd_result;
import com.miletra.ckd.utils.MyApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.HistoryHandler;
import unnamed.HistoryLoadRunnable;
import unnamed.HistoryWaitRunnable;
import unnamed.EmptyDialogClickListener;
import unnamed.HistoryActionClickListener;
import unnamed.NoticeOpenListener;
import unnamed.HistoryItemClickListener;
import unnamed.HistoryNoticeRunnable;
import unnamed.HistoryItemLongClickListener;
import unnamed.HistoryItemClickListener2;
import unnamed.RefreshHistoryTask;
import unnamed.RefreshHistoryThread;
import unnamed.ExpressListAdapter;
import unnamed.ExpressDao;
import unnamed.ResultDao;
import unnamed.ExpressApi;
import unnamed.MenuPopupWindow;
import unnamed.ActivityTracker;

/**
 * 负责处理【查快递】功能中最近查到的快递记录的显示和查询
 */
public class HistoryActivity extends Activity {
	private SharedPreferences preferences;
	private long lastBackTime;
	private int status;
	/**
	 * Reset to 0 on every resume; listeners update it through setSelectedIndex.
	 */
	private int selectedIndex = 0;
	private ListView listView;
	/**
	 * Rebuilt from the database by each refreshHistoryList call, so it always matches what
	 * ExpressDao returned last.
	 */
	private ArrayList historyList;
	private String corpName;
	private String corpCode;
	private String waybill;
	private String message;
	private TextView hintView;
	private TextView titleView;
	private String time;
	private String detail;
	private String count;
	private String remoteDetail;
	private String noticeUrl;
    private ProgressDialog progressDialog = null;
    private PopupWindow popupWindow;
	private ExpressListAdapter resultAdapter;
	private ExpressDao expressStore = new ExpressDao(this);
	/**
	 * Reused for every cache insert in queryRemoteExpress, and replaced by the object
	 * queryCacheTime returns in queryWithCacheCheck.
	 */
	private Kd_result cachedResult = new Kd_result();
	private ResultDao resultCache = new ResultDao(this);
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private LinearLayout bottomBar;
	private Context context = this;
	/**
	 * Notice fields are only read and written through the static accessors, so the notice thread
	 * and listeners own their contents.
	 */
	private Integer noticeStatus;
	private List expressList;
	private Map noticeMap;
	private String queryMessage;
	private TextView clearButton;
	/**
	 * Target of the completion messages from both query methods.
	 */
	private Handler handler = new HistoryHandler(this);

	/**
	 * Each static accessor reads, writes or calls only the named member of the given activity,
	 * with no checks.
	 */
	public static ProgressDialog getProgressDialog(HistoryActivity activity) {
		return activity.progressDialog;
	}

	public static Handler getHandler(HistoryActivity activity) {
		return activity.handler;
	}

	public static void callOpenResult(HistoryActivity activity) {
		activity.openQueryResult();
	}

	public static void callShowQueryFailedDialog(HistoryActivity activity) {
		activity.showQueryFailedDialog();
	}

	public static void callQueryLocal(HistoryActivity activity) {
		activity.queryLocalExpress();
	}

	public static void callQueryRemote(HistoryActivity activity) {
		activity.queryRemoteExpress();
	}

	public static LinearLayout getBottomBar(HistoryActivity activity) {
		return activity.bottomBar;
	}

	public static TextView getTitleView(HistoryActivity activity) {
		return activity.titleView;
	}

	public static String getQueryMessage(HistoryActivity activity) {
		return activity.queryMessage;
	}

	public static void setQueryMessage(HistoryActivity activity, String queryMessage) {
		activity.queryMessage = queryMessage;
	}

	public static String getWaybill(HistoryActivity activity) {
		return activity.waybill;
	}

	public static void setWaybill(HistoryActivity activity, String waybill) {
		activity.waybill = waybill;
	}

	public static void setCorpCode(HistoryActivity activity, String corpCode) {
		activity.corpCode = corpCode;
	}

	public static void setCorpName(HistoryActivity activity, String corpName) {
		activity.corpName = corpName;
	}

	public static ArrayList getHistoryList(HistoryActivity activity) {
		return activity.historyList;
	}

	public static Map getNoticeMap(HistoryActivity activity) {
		return activity.noticeMap;
	}

	public static void setNoticeMap(HistoryActivity activity, Map noticeMap) {
		activity.noticeMap = noticeMap;
	}

	public static Integer getNoticeStatus(HistoryActivity activity) {
		return activity.noticeStatus;
	}

	public static void setNoticeStatus(HistoryActivity activity, Integer noticeStatus) {
		activity.noticeStatus = noticeStatus;
	}

	public static String getNoticeUrl(HistoryActivity activity) {
		return activity.noticeUrl;
	}

	public static void setNoticeUrl(HistoryActivity activity, String noticeUrl) {
		activity.noticeUrl = noticeUrl;
	}

	public static void setRemoteDetail(HistoryActivity activity, String remoteDetail) {
		activity.remoteDetail = remoteDetail;
	}

	public static void setSelectedIndex(HistoryActivity activity, int selectedIndex) {
		activity.selectedIndex = selectedIndex;
	}

	public static ExpressListAdapter getResultAdapter(HistoryActivity activity) {
		return activity.resultAdapter;
	}

	public static PopupWindow getPopupWindow(HistoryActivity activity) {
		return activity.popupWindow;
	}

	public static ExpressDao getExpressSource(HistoryActivity activity) {
		return activity.expressStore;
	}

	public static ResultDao getResultCache(HistoryActivity activity) {
		return activity.resultCache;
	}
	
	
	/**
	 * Same record-to-map conversion as elsewhere, plus a "flag" entry set to the string "false"
	 * for every row.
	 */
	private ArrayList buildExpressMaps(){
		ArrayList list = new ArrayList();
		List expressList = expressStore.queryAll();
		for (Iterator iterator = expressList.iterator(); iterator.hasNext();) {
			Express express = (Express) iterator.next();
			HashMap map = new HashMap();
			map.put("corpName",express.getName());
			map.put("mWaybill",express.getCode());
			map.put("remark",express.getMark());
			map.put("corpCode",express.getDanhao());
			map.put("flag", "false");
			
			list.add(map);
		}
		return list;
	}
	
	/**
	 * Resets time first so that a time left over from an earlier query cannot count as success.
	 * Loops over every trace map, and each one overwrites time, detail and queryMessage, so the
	 * last map wins. An empty list leaves time null and posts arg1 2.
	 */
	private void queryLocalExpress() {
		time = null;
		// Looks up by waybill and corpName, unlike the remote query, which uses corpCode and
		// waybill.
		expressList = ExpressApi.queryTrace(waybill, corpName, context);
		for (Iterator iterator = expressList.iterator(); iterator.hasNext();) {
			Map result = (Map) iterator.next();
			time = (String) result.get("time");
			detail = (String) result.get("detail");
			queryMessage = (String) result.get("message");
		}

		Message msgFinished = new Message();
		if (time != null) {
			msgFinished.arg1 = 1;
		} else {
			msgFinished.arg1 = 2;
		}

		handler.sendMessage(msgFinished);

	}
	
	/**
	 * Queries by corpCode and waybill. For each result map: a null count swaps in a "check your
	 * number" message; a map with both time and detail is written to the cache stamped with the
	 * current epoch milliseconds; otherwise a "try later" message is set. As in the local query,
	 * the last map's time decides the arg1 sent.
	 */
	private void queryRemoteExpress() {
		time = null;
		expressList = ExpressApi.queryExpress(corpCode, waybill);
		for (Iterator iterator = expressList.iterator(); iterator.hasNext();) {
			Map result = (Map) iterator.next();
			count = (String) result.get("count");
			// The map must hold status as an Integer; a missing value fails on unboxing.
			status = (Integer) result.get("status");
			queryMessage = (String) result.get("message");
			time = (String) result.get("time");
			detail = (String) result.get("detail");

			if (count == null) {
				queryMessage = "未查到相关记录，请核对您的单号是否正确。";
			} else {
				if (time != null && detail != null) {
					// Stored as a decimal string of milliseconds; queryWithCacheCheck parses it
					// back with Long.valueOf to measure age.
					String cachetime = String.valueOf(new Date().getTime());

					cachedResult.setTime(time);
					cachedResult.setDetail(detail);
					cachedResult.setCachetime(cachetime);
					cachedResult.setCorpName(corpName);
					cachedResult.setMessage(queryMessage);
					cachedResult.setCorpCode(waybill);
					resultCache.insert(cachedResult);
				} else {
					queryMessage = "未查到相关记录，请稍后再试。";
				}
			}
		}

		Message msgFinished = new Message();
		// Note that time can be non-null even when count was null, because time is read before the
		// count check.
		if (time != null) {
			status = 0;
			msgFinished.arg1 = 1;
		} else {
			msgFinished.arg1 = 2;
		}

		handler.sendMessage(msgFinished);
	}

	/**
	 * The extra keys "corpCode", "mWaybill" and "corpName" are what the result screen receives.
	 */
	private void openQueryResult(){
        Intent intent = new Intent();

        intent.setClass(this, QueryResultActivity.class);
        intent.putExtra("corpCode", corpCode);
        intent.putExtra("mWaybill", waybill);
        intent.putExtra("corpName", corpName);
        
        startActivity(intent);
	}
	
	/**
	 * Builds a dialog, so it must run on the UI thread. It shows whatever queryMessage the last
	 * query left.
	 */
	private void showQueryFailedDialog() {
		new AlertDialog.Builder(this)
				.setTitle("查询失败")
				.setMessage(queryMessage)
				.setNegativeButton("确定",new EmptyDialogClickListener(this)).show();
	}
    
	/**
	 * One listener instance shared by the popup menu and every adapter built in
	 * refreshHistoryList.
	 */
	public View.OnClickListener clickListener = new HistoryActionClickListener(this);
	
    /**
     * Needs popupWindow from onCreate, which is why it runs from onResume and not earlier. Each
     * call makes a new adapter and sets HistoryItemClickListener again, so a later call replaces
     * whatever listener onResume put in place.
     */
    public void refreshHistoryList() {
		
		historyList = buildExpressMaps();
		
		resultAdapter = new ExpressListAdapter(historyList, popupWindow, this, 2, clickListener);
		listView.setAdapter(resultAdapter);

		listView.setOnItemClickListener(new HistoryItemClickListener(this));
	}
    
    /**
     * Reports true only when an active network exists and reports itself available.
     */
    public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);//这里获取到系统的服务，并转化为ConnectivityManager
		if (cm.getActiveNetworkInfo() != null) {
			return cm.getActiveNetworkInfo().isAvailable();
		}
		return false;
	}
    
	public void startBackgroundFetch(){
    	new Thread(new HistoryNoticeRunnable(this)).start();
	}

    /**
     * Chooses a path by cache age, measured as now minus the stored cachetime in milliseconds. No
     * cache entry starts HistoryWaitRunnable. An age above 3,600,000 ms (one hour) starts
     * RefreshHistoryTask, a negative age (stored time in the future) starts RefreshHistoryThread,
     * and 0 to 3,600,000 starts HistoryLoadRunnable. Example: an entry cached 30 minutes ago has
     * age 1,800,000, so HistoryLoadRunnable. Every path first shows the same cancelable progress
     * dialog.
     */
    public void queryWithCacheCheck() {
		if (resultCache.exists(waybill, corpName)) {
			cachedResult = resultCache.queryCacheTime(waybill);
			String inserttime = cachedResult.getCachetime();

			long nowtime = new Date().getTime();
			// A cachetime that is not a decimal number throws NumberFormatException here.
			long etime = nowtime - Long.valueOf(inserttime);
			if (etime > 1000*60*60) {

				progressDialog = ProgressDialog.show(this, "", "查询中...请稍候！");
				progressDialog.setCanceledOnTouchOutside(true);
				new Thread(new RefreshHistoryTask(this)).start();
			} else {
				if(etime<0){
					progressDialog = ProgressDialog.show(this, "", "查询中...请稍候！");
			        progressDialog.setCanceledOnTouchOutside(true);
			        new Thread(new RefreshHistoryThread(this)).start();
				}else{
					progressDialog = ProgressDialog.show(this, "", "查询中...请稍候！");
			        progressDialog.setCanceledOnTouchOutside(true);
			        new Thread(new HistoryLoadRunnable(this)).start();
				}
			}
		} else {
			progressDialog = ProgressDialog.show(this, "", "查询中...请稍候！");
	        progressDialog.setCanceledOnTouchOutside(true);
			
			new Thread(new HistoryWaitRunnable(this)).start();
		}
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityTracker.onCreate(this);

		setContentView(R.layout.activity_history);
        MyApplication.getInstance().addActivity(this);


        listView = (ListView) findViewById(R.id.list1);
        bottomBar=(LinearLayout)findViewById(R.id.id_history_botton_bar);
        titleView=(TextView)findViewById(R.id.tv_history_title);
        hintView=(TextView)findViewById(R.id.tv_history_hint);
        
		popupWindow = new MenuPopupWindow(context, clickListener);
		
        clearButton = (TextView)findViewById(R.id.id_clear_notice);
        clearButton.setOnClickListener(new NoticeOpenListener(this));
        
        // The notice thread is started only when a network is available; otherwise nothing is
        // fetched for this creation.
        if(isNetworkAvailable()){
        	startBackgroundFetch();
        }
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same double-press exit as the phone list: a press after more than 2000 ms clears the
		// "itcast" preferences and shows a toast, and a press within 2000 ms finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (System.currentTimeMillis() - lastBackTime > 2000) {
				
				SharedPreferences.Editor editor = preferences.edit();
				editor.clear();
				editor.commit();
				Toast.makeText(this, "再按一次退出查快递", Toast.LENGTH_SHORT).show();
				lastBackTime = System.currentTimeMillis();
			} else {
					finish();
			}
			
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onPause() {
		super.onPause();
		ActivityTracker.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		ActivityTracker.onResume(this);
		// Each return to the screen drops the previous selection and reloads the list from the
		// database.
		selectedIndex = 0;
        refreshHistoryList();
        listView.setOnItemLongClickListener(new HistoryItemLongClickListener(this));
        // Set after refreshHistoryList, so after a resume HistoryItemClickListener2 replaces the
        // listener that refresh just attached.
        listView.setOnItemClickListener(new HistoryItemClickListener2(this));

		// Assigned here, so onKeyDown depends on a resume having happened first.
		preferences = getSharedPreferences("itcast", Context.MODE_PRIVATE);
	}
}
