/*
 * Shows the tracking result for one waybill whose courier code, number and name arrive as intent
 * extras. onCreate creates resultBuffer, then initViews reads the extras, wires the buttons and
 * may start a notice fetch, then queryIfNeeded picks how to load. The query methods append lines
 * of time and detail to resultBuffer, update shared fields and post a Message whose arg1 carries
 * the outcome: 1 or 2 for found, 3 for not found, and 0 when nothing set it. loadAndQuery treats a
 * cache as fresh for 300000 ms (five minutes) and otherwise queries again through a runnable on a
 * new thread. Static accessors give the handler, runnables and listeners access to the private
 * state.
 */
package com.miletra.ckd.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.miletra.ckd.R;
import com.miletra.ckd.bean.Kd_result;
import com.miletra.ckd.utils.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.QueryResultHandler;
import unnamed.ResultRefreshRunnable;
import unnamed.ResultNoticeClickListener;
import unnamed.ResultNoticeFetchTask;
import unnamed.ResultRefreshTask;
import unnamed.ResultLoadRunnable;
import unnamed.ResultRefreshDelayTask;
import unnamed.ResultClickListener;
import unnamed.ResultAdapter;
import unnamed.ResultDao;
import unnamed.ExpressApi;
import unnamed.ActivityTracker;

public class QueryResultActivity extends Activity {

    private String corpCode;
    private String corpName;
    private String waybillNo;
    private EditText searchInput;
    private ProgressDialog progressDialog;
    private int  code;
    private TextView titleText;
    private Button searchButton;
    private String message;
    private String noticeUrl;
    /**
     * Header text with HTML breaks built in initViews from the courier name and waybill, read
     * through getSummary.
     */
    private String summary;

    private ImageButton copyButton;
    private ImageButton shareButton;
    private Button refreshButton;
    private TextView copyTextView;
    private String detail;
    private String time;
    private String noticeText;
    /**
     * Created in onCreate before any query runs. The load methods append to it; loadAndQuery
     * clears it before each refresh.
     */
    public StringBuffer resultBuffer = null;
    private String count;
    /**
     * Reused for every cache insert and replaced by the result of queryCacheTime in loadAndQuery.
     */
    private Kd_result cacheResult = new Kd_result();

    private ResultDao cacheDao = new ResultDao(this);
    private SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    private LinearLayout resultLayout;
    private ListView resultList;
    private ResultAdapter resultAdapter;
    private Integer noticeStatus;
    /**
     * Created in a field initializer, so it exists before onCreate; outcomes reach it through
     * arg1, and what is never set.
     */
    private Handler handler = new QueryResultHandler(this);
    private List records;
    private Map noticeMap;

    /**
     * The static methods from here on take the activity as an explicit argument and expose its
     * private fields and methods to other classes.
     */
    public static ProgressDialog getProgressDialog(QueryResultActivity activity) {
        return activity.progressDialog;
    }

    public static Handler getHandler(QueryResultActivity activity) {
        return activity.handler;
    }

    public static EditText getSearchInput(QueryResultActivity activity) {
        return activity.searchInput;
    }

    public static LinearLayout getResultLayout(QueryResultActivity activity) {
        return activity.resultLayout;
    }

    public static ListView getResultList(QueryResultActivity activity) {
        return activity.resultList;
    }

    public static TextView getCopyTextView(QueryResultActivity activity) {
        return activity.copyTextView;
    }

    public static ResultAdapter getResultAdapter(QueryResultActivity activity) {
        return activity.resultAdapter;
    }

    public static ResultDao getCacheDao(QueryResultActivity activity) {
        return activity.cacheDao;
    }

    public static Integer getNoticeStatus(QueryResultActivity activity) {
        return activity.noticeStatus;
    }

    public static String getNoticeText(QueryResultActivity activity) {
        return activity.noticeText;
    }

    public static List getRecords(QueryResultActivity activity) {
        return activity.records;
    }

    public static Map getNoticeMap(QueryResultActivity activity) {
        return activity.noticeMap;
    }

    public static void callQueryCacheAndStore(QueryResultActivity activity) {
        activity.queryCacheAndStore();
    }

    public static void setSearchInput(QueryResultActivity activity, EditText searchInput) {
        activity.searchInput = searchInput;
    }

    public static void setResultAdapter(QueryResultActivity activity, ResultAdapter resultAdapter) {
        activity.resultAdapter = resultAdapter;
    }

    public static void setNoticeStatus(QueryResultActivity activity, Integer noticeStatus) {
        activity.noticeStatus = noticeStatus;
    }

    public static void setNoticeText(QueryResultActivity activity, String noticeText) {
        activity.noticeText = noticeText;
    }

    public static void setNoticeMap(QueryResultActivity activity, Map noticeMap) {
        activity.noticeMap = noticeMap;
    }

    public static String getSummary(QueryResultActivity activity) {
        return activity.summary;
    }

    public static void callReloadRecords(QueryResultActivity activity) {
        activity.reloadRecords();
    }

    public static void setNoticeUrl(QueryResultActivity activity, String noticeUrl) {
        activity.noticeUrl = noticeUrl;
    }

    public static String getCorpCode(QueryResultActivity activity) {
        return activity.corpCode;
    }

    public static String getWaybillNo(QueryResultActivity activity) {
        return activity.waybillNo;
    }

    public static String getNoticeUrl(QueryResultActivity activity) {
        return activity.noticeUrl;
    }

    /**
     * 加载页面时的缓存查询方法
     *
     */
    private void queryCacheAndStore() {
        // Clearing time first keeps a value left from an earlier query from counting as a result.
        time = null;
        records = ExpressApi.queryExpress(corpCode, waybillNo);
        for (Object record : records) {
            Map infoMap = (Map) record;

            count = (String) infoMap.get("count");
            // The status value must be a non-null Integer, since assigning it to the int field
            // unboxes it.
            code = (Integer) infoMap.get("status");
            message = (String) infoMap.get("message");
            time = (String) infoMap.get("time");
            detail = (String) infoMap.get("detail");
            // Only a record with a time and detail is appended. Each line ends with both a newline
            // and an HTML break.
            if (time != null && detail != null) resultBuffer.append(time + detail).append("\n").append("<br/>");
            // 如果count字段为null，显示错误信息
            if (count == null) {
                // A missing count means nothing was found and replaces the service message.
                message = "未查到相关记录，请核对您的单号是否正确。";
            } else {
                // 当time和detail字段不为null时，保存数据
                if (time != null && detail != null) {

                    // 缓存结果
                    Date currentTime = new Date();
                    // The cache time is epoch milliseconds as a string, and loadAndQuery parses it
                    // back to measure the cache's age.
                    String cacheTime = String.valueOf(currentTime.getTime());
                    cacheResult.setTime(time);
                    cacheResult.setDetail(detail);
                    cacheResult.setCachetime(cacheTime);
                    cacheResult.setCorpName(corpName);
                    // The waybill number goes into setCorpCode, matching the lookup
                    // queryCacheTime(waybillNo).
                    cacheResult.setCorpCode(waybillNo);
                    cacheDao.insert(cacheResult);

                } else {
                    message = "未查到相关记录，请稍后再试。";
                }
            }

        }

        Message msg = new Message();
        // Only the last record's time decides the outcome: arg1 1 when it is present, 3 when it is
        // null or there were no records.
        if (time != null) {
            msg.arg1 = 1;
        } else {
            msg.arg1 = 3;
        }

        handler.sendMessage(msg);
    }

    /**
     * 首次加载页面抓取记录的方法
     *
     */
    private void loadRecordsAndShow() {
        // Every record is appended here without checks, and string concatenation writes a null
        // time or detail as the text null.
        time = null;
        records = ExpressApi.queryTrace(waybillNo, corpName, this);
        for (Object record : records) {
            Map infoMap = (Map) record;
            time = (String) infoMap.get("time");
            detail = (String) infoMap.get("detail");
            resultBuffer.append(time + detail).append("\n").append("<br/>");
        }
        Message msg = new Message();
        // Without a time, arg1 keeps Message's default of 0.
        if (time != null) {
            msg.arg1 = 2;
        }
        handler.sendMessage(msg);
    }

    /**
     * 快速查询的缓存方法
     */
    private void reloadRecords() {
        // Same loop as loadRecordsAndShow, but a found time is reported as arg1 1 instead of 2.
        time = null;
        records = ExpressApi.queryTrace(waybillNo, corpName, this);
        for (Object record : records) {
            Map infoMap = (Map) record;
            time = (String) infoMap.get("time");
            detail = (String) infoMap.get("detail");
            resultBuffer.append(time + detail).append("\n").append("<br/>");
        }
        Message msg = new Message();
        if (time != null) {
            msg.arg1 = 1;
        }
        handler.sendMessage(msg);
    }

    /**
     * 有缓存时直接加载记录，否则联网查询
     */
    public void queryIfNeeded() {
        // With a cache entry, loadRecordsAndShow runs directly on the calling thread, which from
        // onCreate is the main thread, with no dialog; without one, a dialog is shown and
        // ResultRefreshRunnable runs on a new thread.
        if (cacheDao.exists(waybillNo,corpName)) {
            loadRecordsAndShow();
        } else {
            progressDialog = ProgressDialog.show(this, "", "查询中...请稍候！");
            progressDialog.setCanceledOnTouchOutside(true);

            new Thread(new ResultRefreshRunnable(this)).start();
        }
    }

    /**
     * 复制到剪贴板
     */
    public void copyToClipboard(String str, Context context) {

        // Uses the older android.text.ClipboardManager, and setText replaces the current clipboard
        // text.
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(str);

    }

    /**
     * 网络连接情况
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            return cm.getActiveNetworkInfo().isAvailable() ? true : false;
        } else {
            return false;
        }
    }

    // 加载视图
    public void initViews() {
        resultList = (ListView) findViewById(R.id.result_list);
        shareButton = (ImageButton) findViewById(R.id.share_button);
        copyButton = (ImageButton) findViewById(R.id.copy_button);
        searchButton = (Button) findViewById(R.id.pinyin_button);
        refreshButton = (Button) findViewById(R.id.refresh_button);
        titleText = (TextView) findViewById(R.id.backTitle_txt);
        copyTextView = (TextView) findViewById(R.id.cpy_txt);
        resultLayout = (LinearLayout) findViewById(R.id.result_layout);
        final Intent intent = getIntent();
        // The keys match those QueryActivity.openResultPage puts in the intent; a missing extra
        // yields null, which then appears as null in the title and summary.
        corpCode = intent.getStringExtra("corpCode");
        waybillNo = intent.getStringExtra("mWaybill");
        corpName = intent.getStringExtra("corpName");
        summary = corpName + "单号" + waybillNo + "的查询结果:" + "<br/><br/>";

        titleText.setText(corpName + "单号" + waybillNo + "的查询结果");
        shareButton.setImageResource(R.drawable.discuss_normal);
        copyButton.setImageResource(R.drawable.copy_normal);

        copyButton.setOnClickListener(new ResultClickListener(this));
        shareButton.setOnClickListener(new ResultClickListener(this));
        searchButton.setOnClickListener(new ResultClickListener(this));
        refreshButton.setOnClickListener(new ResultClickListener(this));
        copyTextView.setOnClickListener(new ResultNoticeClickListener(this));
        // The notice fetch starts only when a network is reported available.
        if (isNetworkAvailable()) {
            startSync();
        }
    }

    /**
     * 启动后台同步任务
     */

    public void startSync() {
        new Thread(new ResultNoticeFetchTask(this)).start();
    }

    /**
     * 快递查询带缓存
     */
    public void loadAndQuery() {
        System.out.println("本地");
        // Emptying the buffer first keeps a refresh from adding the same lines a second time.
        resultBuffer.setLength(0);
        if (cacheDao.exists(waybillNo,corpName)) {
            cacheResult = cacheDao.queryCacheTime(waybillNo);
            String cacheTime = cacheResult.getCachetime();
            Date currentTime = new Date();
            // Long.valueOf throws NumberFormatException when the stored cache time is null or not
            // numeric.
            long difference = currentTime.getTime() - Long.valueOf(cacheTime);
            // 300000 ms is five minutes. A cache saved 6 minutes ago gives 360000 and queries
            // again, while a negative difference from a future cache time falls into the
            // local-load branch.
            if (difference > 300000) {
                System.out.println("wangluo");
                progressDialog = ProgressDialog.show(this, "", "查询中...请稍候！");
                progressDialog.setCanceledOnTouchOutside(true);
                new Thread(new ResultRefreshTask(this)).start();
            } else {
                System.out.println("bendi");
                progressDialog = ProgressDialog.show(this, "", "查询中...请稍候！");
                progressDialog.setCanceledOnTouchOutside(true);
                new Thread(new ResultLoadRunnable(this)).start();
            }
        } else {
            // With no cache entry for this waybill and courier, ResultRefreshDelayTask runs on a
            // new thread.
            System.out.println("网络");
            progressDialog = ProgressDialog.show(this, "", "查询中...请稍候！");
            progressDialog.setCanceledOnTouchOutside(true);
            new Thread(new ResultRefreshDelayTask(this)).start();
        }
    }

    // 生命线
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.onCreate(this);
        setContentView(R.layout.query_result_activity);
        MyApplication.getInstance().addActivity(this);
        resultBuffer = new StringBuffer();
        // initViews must run before queryIfNeeded, because it sets waybillNo and corpName from the
        // extras, and queryIfNeeded checks the cache with them.
        initViews();
        queryIfNeeded();

    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityTracker.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityTracker.onResume(this);
    }

}
