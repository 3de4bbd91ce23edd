/*
 * Shows a list of recommended apps with download support. onCreate binds the views. If a network
 * is active, loadData shows a progress dialog and runs LoadAppsTask on a new thread; without a
 * network only a toast appears and nothing loads. A BroadcastReceiver listens for download
 * broadcasts from onCreate until onDestroy. The private views, lists, dialog and handler are
 * exposed through static get/set methods that take the activity as first argument, so classes such
 * as RecommendHandler, DownloadUpdateReceiver and LoadAppsTask can work on them.
 */
package com.miletra.ckd.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.miletra.ckd.R;
import com.miletra.ckd.bean.InfoBag;
import com.miletra.ckd.utils.AsyncDownload;

import java.util.List;

import unnamed.ActivityTracker;
import unnamed.DownloadUpdateReceiver;
import unnamed.DownloadListAdapter;
import unnamed.LoadAppsTask;
import unnamed.RecommendBackListener;
import unnamed.RecommendHandler;

public class AppRecommend extends Activity {

	private ListView appList;
	private Button retryButton;
	private TextView statusText;
	private TextView emptyText;
	private ProgressBar loadingBar;
	private Button actionButton;
	private ImageButton backButton;
	private ProgressDialog progressDialog = null;
	private IntentFilter downloadFilter;

	private Handler handler = new RecommendHandler(this);

	private List bags;
	private List appsList;
	private AsyncDownload downloader;

	private BroadcastReceiver downloadReceiver = new DownloadUpdateReceiver(this);

	private DownloadListAdapter adapter;

    /**
     * Each static accessor takes the instance explicitly, so code outside this class can read or
     * replace a private field. The setters allow views and data to be installed after onCreate,
     * such as the retry button or the bags list.
     */
    public static ProgressDialog getProgressDialog(AppRecommend recommend) {
        return recommend.progressDialog;
    }

    public static Handler getHandler(AppRecommend recommend) {
        return recommend.handler;
    }

    public static Button getRetryButton(AppRecommend recommend) {
        return recommend.retryButton;
    }

    public static ListView getAppList(AppRecommend recommend) {
        return recommend.appList;
    }

    public static ProgressBar getLoadingBar(AppRecommend recommend) {
        return recommend.loadingBar;
    }

    public static TextView getEmptyText(AppRecommend recommend) {
        return recommend.emptyText;
    }

    /**
     * Delegates to the private lookup. The name may be any object, because it is matched by its
     * toString value.
     */
    public static InfoBag findBag(AppRecommend recommend, Object name) {
        return recommend.getBagByName(name);
    }

    // Returns the bag whose app name equals the given name, or null if none matches
    private InfoBag getBagByName(Object name) {
        // Linear scan in list order, so with duplicate names the first bag wins. bags is only
        // assigned through setBags, so that must have run first, and a null name fails on
        // toString.
        int size = bags.size();
        InfoBag bag;
        for (int i = 0; i < size; i++) {
            bag = (InfoBag) bags.get(i);
            if (bag.getAppName().equals(name.toString())) {
                return bag;
            }
        }
        bag = null;
        return bag;
    }

    public static DownloadListAdapter getAdapter(AppRecommend recommend) {
        return recommend.adapter;
    }

    public static List getAppsList(AppRecommend recommend) {
        return recommend.appsList;
    }

    public static void setRetryButton(AppRecommend recommend, Button retryButton) {
        recommend.retryButton = retryButton;
    }

    public static void setLoadingBar(AppRecommend recommend, ProgressBar loadingBar) {
        recommend.loadingBar = loadingBar;
    }

    public static void setStatusText(AppRecommend recommend, TextView statusText) {
        recommend.statusText = statusText;
    }

    public static void setAdapter(AppRecommend recommend, DownloadListAdapter adapter) {
        recommend.adapter = adapter;
    }

    public static void setBags(AppRecommend recommend, List bags) {
        recommend.bags = bags;
    }

    public static Button getActionButton(AppRecommend recommend) {
        return recommend.actionButton;
    }

    public static TextView getStatusText(AppRecommend recommend) {
        return recommend.statusText;
    }

    public static List getBags(AppRecommend recommend) {
        return recommend.bags;
    }

    public static void setActionButton(AppRecommend recommend, Button actionButton) {
        recommend.actionButton = actionButton;
    }

    public static void setEmptyText(AppRecommend recommend, TextView emptyText) {
        recommend.emptyText = emptyText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_recommend);
        ActivityTracker.onCreate(this);
        this.initViews();

        // The downloader is a shared singleton, so it outlives this screen; setAppContext below
        // hands it this activity.
        this.downloader = AsyncDownload.getInstance();

        // Without an active network nothing loads, and a short toast (duration 0) tells the user
        // that the internet cannot be reached and to check network settings.
        if (this.isNetworkAvailable()) {
            this.loadData();
        } else {
            Toast.makeText(getApplicationContext(), "无法连接互联网，请检查网络设置", 0).show();
        }

        // The filter matches three download actions: two update actions, one of them marked
        // finish, and one for a new download. All three are delivered to downloadReceiver.
        this.downloadFilter = new IntentFilter();
        this.downloadFilter.addAction("ciwong.DOWNLOAD_UPDATE_BROADCAST");
        this.downloadFilter.addAction("ciwong.DOWNLOAD_UPDATE_BROADCAST_FINISH");
        this.downloadFilter.addAction("com.ciwong.download.RECEIVER_DOWNLOAD_BROADCAST_NEW");
        // Registered after loading has started; the matching unregisterReceiver call is in
        // onDestroy.
        registerReceiver(this.downloadReceiver, this.downloadFilter);
        AsyncDownload.setAppContext(this);
    }

	public void initViews() {
		this.appList = (ListView)this.findViewById(R.id.applist);
		this.backButton = (ImageButton)this.findViewById(R.id.recommend_back);
		this.backButton.setImageResource(R.drawable.ic_nav_back);
		this.backButton.setOnClickListener(new RecommendBackListener(this));
	}

    /**
     * getActiveNetworkInfo returns null when no network is active, which counts as unavailable
     * here.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)this.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }

	public void loadData() {
		// The dialog is kept in a field so other classes can reach it through getProgressDialog.
		// Touching outside closes it, but the loading thread keeps running.
		this.progressDialog = ProgressDialog.show(this, "", "正在加载数据，请稍候！");
		this.progressDialog.setCanceledOnTouchOutside(true);
		(new Thread(new LoadAppsTask(this))).start();

	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreate.
        this.unregisterReceiver(this.downloadReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.registerReceiver(downloadReceiver, downloadFilter);
        ActivityTracker.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.onResume(this);
    }
}
