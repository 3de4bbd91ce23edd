/*
 * Lets the user enter a waybill number with a courier read from shared preferences, runs tracking
 * lookups and then opens the result screen. checkCacheAndQuery and startBackgroundQuery each start
 * a new thread. The query methods fill the fields time, detail, message, code and records and post
 * a Message to handler: what 1 when a time was found, 2 otherwise, and onActivityResult posts 6
 * after a scan. Because these fields are written by one method and read elsewhere through the
 * static accessors, a query must finish before the handler reads them. openResultPage saves an
 * Express entry and starts QueryResultActivity with the courier and waybill as extras.
 */
package com.miletra.ckd.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.miletra.ckd.R;
import com.miletra.ckd.bean.Express;
import com.miletra.ckd.bean.Kd_result;
import com.miletra.ckd.utils.MyApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.QueryHandler;
import unnamed.QueryRefreshTask;
import unnamed.QueryRefreshRetryTask;
import unnamed.QueryDismissRunnable;
import unnamed.QueryDisplayRunnable;
import unnamed.QueryFetchTask;
import unnamed.QueryDialogCancelListener;
import unnamed.QuerySaveRemarkListener;
import unnamed.QueryClickListener;
import unnamed.ExpressDao;
import unnamed.ResultDao;
import unnamed.ExpressApi;
import unnamed.ActivityTracker;

public class QueryActivity extends Activity {


    /**
     * Written and read only through setNoticeMap and getNoticeMap.
     */
    private Map noticeMap;
    /**
     * Stays null until checkCacheAndQuery shows a dialog; each call there replaces it with a new
     * one.
     */
    private ProgressDialog progressDialog = null;
    private EditText waybillInput;
    private EditText remarkInput;
    private EditText remarkEdit;
    private ImageButton scanButton;
    private Button corpButton;
    private Button remarkButton;
    private Button queryButton;
    private String scanResult;
    private String waybillNo;
    private TextView corpCodeText;
    private TextView errorText;
    private String time;
    private String detail;
    private File cacheFile = null;
    /**
     * One instance is reused for every cache insert in queryAndCache, and checkCacheAndQuery
     * replaces it with the object returned by queryCacheTime.
     */
    private Kd_result cacheResult = new Kd_result();
    /**
     * Built during field initialization, so it exists before onCreate runs.
     */
    private ResultDao cacheDao = new ResultDao(this);
    private SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    private String message;
    private String corpName;
    private String corpCode;
    private Integer noticeStatus;
    private List records;
    private String count;
    private String noticeUrl;
    private SharedPreferences prefs;
    /**
     * Takes the record's status in queryAndCache and is set to 0 when a time was found.
     */
    private int code;
    /**
     * Starts at 0, so the first back press always passes the 2000 ms test and shows the toast
     * instead of finishing.
     */
    private long lastBackTime;
    /**
     * A null mark makes openResultPage store the default remark text.
     */
    private String mark;
    private String notice;

    /**
     * The static methods from here on take the activity as an explicit argument and expose its
     * private fields and methods to other classes, such as the handler, runnables and listeners
     * built with this.
     */
    public static ProgressDialog getProgressDialog(QueryActivity activity) {
        return activity.progressDialog;
    }

    public static Handler getHandler(QueryActivity activity) {
        return activity.handler;
    }

    /**
     * Built in a field initializer with this activity, so it is ready before onCreate; every
     * result code posted by this class goes through it.
     */
    private Handler handler = new QueryHandler(this);

    public static Button getRemarkButton(QueryActivity activity) {
        return activity.remarkButton;
    }

    public static EditText getRemarkInput(QueryActivity activity) {
        return activity.remarkInput;
    }

    public static TextView getErrorText(QueryActivity activity) {
        return activity.errorText;
    }

    public static ResultDao getCacheDao(QueryActivity activity) {
        return activity.cacheDao;
    }

    public static Integer getNoticeStatus(QueryActivity activity) {
        return activity.noticeStatus;
    }

    public static String getScanResult(QueryActivity activity) {
        return activity.scanResult;
    }

    public static Map getNoticeMap(QueryActivity activity) {
        return activity.noticeMap;
    }

    public static void callOpenResultPage(QueryActivity activity) {
        activity.openResultPage();
    }

    public static void setRemarkEdit(QueryActivity activity, EditText remarkEdit) {
        activity.remarkEdit =remarkEdit;
    }

    public static void setNoticeStatus(QueryActivity activity, Integer noticeStatus) {
        activity.noticeStatus = noticeStatus;
    }

    public static void setWaybillNo(QueryActivity activity, String waybillNo) {
        activity.waybillNo = waybillNo;
    }

    public static void setNoticeMap(QueryActivity activity, Map noticeMap) {
        activity.noticeMap =noticeMap;
    }

    public static EditText getWaybillInput(QueryActivity activity) {
        return activity.waybillInput;
    }

    public static String getNotice(QueryActivity activity) {
        return activity.notice;
    }

    public static void callShowFailureDialog(QueryActivity activity) {
        activity.showFailureDialog();
    }

    public static void setMark(QueryActivity activity, String mark) {
        activity.mark = mark;
    }

    public static EditText getRemarkEdit(QueryActivity activity) {
        return activity.remarkEdit;
    }

    public static String getCorpName(QueryActivity activity) {
        return activity.corpName;
    }

    public static void callQueryAndCache(QueryActivity activity) {
        activity.queryAndCache();
    }

    public static void setNotice(QueryActivity activity, String notice) {
        activity.notice = notice;
    }

    public static String getWaybillNo(QueryActivity activity) {
        return activity.waybillNo;
    }

    public static void callQueryExpress(QueryActivity activity) {
        activity.queryExpress();
    }

    public static void setNoticeUrl(QueryActivity activity, String noticeUrl) {
        activity.noticeUrl = noticeUrl;
    }

    public static String getMark(QueryActivity activity) {
        return activity.mark;
    }

    public static String getNoticeUrl(QueryActivity activity) {
        return activity.noticeUrl;
    }

    public static String getCorpCode(QueryActivity activity) {
        return activity.corpCode;
    }

    /**
     * 主动查询
     */
    private void queryExpress() {
        System.out.println("查询");
        // Runs on a worker thread. Each record overwrites time, detail and message, so only the
        // last record's values survive the loop.
        time = null;
        // If no records come back, time keeps the null set above and the handler gets what 2.
        records = ExpressApi.queryTrace(waybillNo, corpName, this);
        for (Object record : records) {
            Map obj = (Map) record;

            time = (String) obj.get("time");
            detail = (String) obj.get("detail");
            message = (String) obj.get("message");
        }
        Message msg = new Message();

        // The result is judged only by time being non-null.
        if (time != null) {
            msg.what = 1;
        } else {
            msg.what = 2;
        }
        handler.sendMessage(msg);
    }

    /**
     * 缓存查询
     */
    private void queryAndCache() {
        // Clearing time first keeps a value left from an earlier query from marking an empty
        // result as found.
        time = null;
        records = ExpressApi.queryExpress(corpCode, waybillNo);
        for (Object record : records) {
            Map obj = (Map) record;
            // The status value must be a non-null Integer, because assigning it to the int field
            // unboxes it.
            code = (Integer) obj.get("status");
            message = (String) obj.get("message");
            time = (String) obj.get("time");
            detail = (String) obj.get("detail");
            // A missing count means nothing was found and replaces any message from the service
            // with the not-found text.
            count = (String) obj.get("count");

            // 如果count字段为null，显示错误信息
            if (count == null) {
                message = "未查到相关记录，请核对您的单号是否正确。";
            } else {
                // 当time和detail字段不为null时，保存数据
                if (time != null && detail != null) {

                    // 缓存结果
                    Date currentTime = new Date();
                    // The cache time is epoch milliseconds as a string, and checkCacheAndQuery
                    // parses it back with Long.valueOf.
                    String cacheTime = String.valueOf(currentTime.getTime());
                    cacheResult.setTime(time);
                    cacheResult.setDetail(detail);
                    cacheResult.setCachetime(cacheTime);
                    cacheResult.setCorpName(corpName);
                    cacheResult.setMessage(message);
                    // The waybill number goes into setCorpCode, matching the later lookup
                    // queryCacheTime(waybillNo).
                    cacheResult.setCorpCode(waybillNo);
                    // Inserts once for each record that has both time and detail, each time from
                    // the same cacheResult object.
                    cacheDao.insert(cacheResult);

                } else {
                    message = "未查到相关记录，请稍后再试。";
                }
            }

        }
        Message msg = new Message();

        // The outcome depends only on the last record: if the first has a time but the last does
        // not, the handler gets what 2.
        if (time != null) {
            msg.what = 1;
            code = 0;
        } else {
            msg.what = 2;
        }
        handler.sendMessage(msg);
    }

    /**
     * 保存快递记录并打开查询结果页
     */
    private void openResultPage() {
        Express express = new Express();
        express.setName(corpName);
        express.setCode(waybillNo);
        // A null mark stores the default remark text.
        if (mark != null) {
            express.setMark(mark);
        } else {
            express.setMark("长按可编辑备注");
        }

        // The courier code goes to setDanhao, while setCode receives the waybill number.
        express.setDanhao(corpCode);
        ExpressDao expressDao = new ExpressDao(this);
        // The entry is inserted only when expressDao.exists reports no entry for this waybill and
        // courier name.
        if (!expressDao.exists(waybillNo,corpName)) {
            expressDao.insert(express);
        }
        Intent intent = new Intent();
        intent.setClass(this, QueryResultActivity.class);
        // These three keys are the ones QueryResultActivity.initViews reads back.
        intent.putExtra("corpCode", corpCode);
        intent.putExtra("mWaybill", waybillNo);
        intent.putExtra("corpName", corpName);
        startActivity(intent);
        // The inputs are reset only after the result page is started, so the extras above already
        // hold the current values.
        remarkButton.setText("点此添加备注");
        remarkInput.setText("");
        waybillInput.setText("");
        // Clearing mark makes the next saved entry fall back to the default remark.
        mark = null;

    }

    private void showFailureDialog() {

        // Shows the message left by the last query; the two buttons are handled by the listener
        // objects built with this activity.
        new AlertDialog.Builder(this)
                .setTitle("查询失败")
                .setMessage(message)
                .setNegativeButton("取消",
                        new QueryDialogCancelListener(
                                this))
                .setPositiveButton("确定", new QuerySaveRemarkListener(this))
                .show();
    }

    /**
     * Must run after setContentView, because every findViewById here needs the inflated layout.
     */
    public void initViews() {
        corpButton = (Button) findViewById(R.id.corp_button);
        remarkButton = (Button) findViewById(R.id.msg_button);
        scanButton = (ImageButton) findViewById(R.id.scan_button);
        queryButton = (Button) findViewById(R.id.query_button);
        waybillInput = (EditText) findViewById(R.id.waybill_input);
        remarkInput = (EditText) findViewById(R.id.waybill_input);
        corpCodeText = (TextView) findViewById(R.id.corp_code_text);
        errorText = (TextView) findViewById(R.id.tv_error);
        remarkButton.setOnClickListener(new QueryClickListener(this));
        queryButton.setOnClickListener(new QueryClickListener(this));
        scanButton.setOnClickListener(new QueryClickListener(this));
        corpButton.setOnClickListener(new QueryClickListener(this));
        errorText.setOnClickListener(new QueryClickListener(this));

        // The background fetch is started only when a network is reported available.
        if (isNetworkAvailable()) {
            startBackgroundQuery();
        }

    }

    /**
     * 如果有公告，显示公告
     */
    public void openNotice(String url) {
        // A null url opens nothing; otherwise the url and the current notice text go to
        // NoticeActivity as extras.
        if (url != null) {
            Intent noticeIntent = new Intent();
            noticeIntent.putExtra("url", url);
            noticeIntent.putExtra("txt", notice);
            noticeIntent.setClass(this, NoticeActivity.class);
            startActivity(noticeIntent);
        }
    }

    /**
     * 判断网络连接情况
     */
    public boolean isNetworkAvailable() {
        // Returns false when there is no active network, and otherwise whatever isAvailable
        // reports.
        ConnectivityManager cm = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            return cm.getActiveNetworkInfo().isAvailable() ? true : false;
        } else {
            return false;
        }
    }

    /**
     * 查询并缓存
     */

    public void checkCacheAndQuery() {
        // Picks one of four runnables from the cache state, and each branch first shows a progress
        // dialog that a touch outside can cancel.
        if (cacheDao.exists(waybillNo, corpName)) {
            cacheResult = cacheDao.queryCacheTime(waybillNo);
            String cacheTime = cacheResult.getCachetime();
            Date currentTime = new Date();
            // Long.valueOf throws NumberFormatException when the stored cache time is null or not
            // numeric.
            long difference = currentTime.getTime() - Long.valueOf(cacheTime);
            // 3600000 ms is one hour. A cache saved 2 hours ago gives 7200000 and starts
            // QueryRefreshTask, while one saved 10 minutes ago gives 600000 and starts
            // QueryDismissRunnable.
            if (difference > 3600000) {
                progressDialog = ProgressDialog.show(this, "", "查询中...请稍候！");
                progressDialog.setCanceledOnTouchOutside(true);
                new Thread(new QueryRefreshTask(this)).start();
            } else if (difference < 0) {
                progressDialog = ProgressDialog.show(this, "", "查询中...请稍候！");
                progressDialog.setCanceledOnTouchOutside(true);
                new Thread(new QueryRefreshRetryTask(this)).start();
            } else {
                progressDialog = ProgressDialog.show(this, "", "查询中...请稍候！");
                progressDialog.setCanceledOnTouchOutside(true);
                new Thread(new QueryDismissRunnable(this)).start();
            }
        } else {
            progressDialog = ProgressDialog.show(this, "", "查询中...请稍候！");
            progressDialog.setCanceledOnTouchOutside(true);
            new Thread(new QueryDisplayRunnable(this)).start();
        }
    }

    /**
     * 启动后台查询任务
     */

    public void startBackgroundQuery() {
        // Runs QueryFetchTask on a new thread without showing a dialog.
        new Thread(new QueryFetchTask(this)).start();
    }

    /**
     * 处理返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, and in that case data must carry extras with a "result"
        // string.
        super.onActivityResult(requestCode, resultCode, data);
        // 处理结果
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            scanResult = bundle.getString("result");
            Message msg = new Message();
            // The scan result is stored in a field before what 6 is posted, so the handler can
            // read it through getScanResult.
            msg.what = 6;
            handler.sendMessage(msg);
        }
    }

    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews needs the layout set first and reads nothing from prefs, which is assigned
        // only in onResume.
        super.onCreate(savedInstanceState);
        ActivityTracker.onCreate(this);
        setContentView(R.layout.query_activity);
        MyApplication.getInstance().addActivity(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        System.exit(0);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Presses more than 2000 ms apart only show the toast. For example, presses at 0 and 1500
        // ms finish the activity, but a next press at 2500 ms shows the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackTime > 2000) {
                // Clears every key in the preferences opened in onResume, so the next resume falls
                // back to the default courier name and an empty code.
                SharedPreferences.Editor editor = prefs.edit();
                editor.clear();
                editor.commit();
                Toast.makeText(this, "再按一次退出查快递", Toast.LENGTH_SHORT).show();
                lastBackTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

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
        // Reread on every resume, so a courier chosen on another screen shows up when the user
        // returns.
        prefs = getSharedPreferences("itcast", Context.MODE_PRIVATE);
        corpName = prefs.getString("corpName", "选择快递公司");
        corpCode = prefs.getString("corpCode", "");
        // Takes the waybill from the input field, so text typed before leaving is kept.
        waybillNo = waybillInput.getText().toString();
        corpCodeText.setText(corpCode);
        corpButton.setText(corpName);
        remarkInput.setText(waybillNo);
        waybillInput.setText(waybillNo);

    }

}
