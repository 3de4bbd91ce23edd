/*
 * Hosts the app's four tabs and, on launch, checks for a newer version. onCreate opens the
 * "jsonvalue" preferences and their editor, then runs checkUpdate if a network is active.
 * checkUpdate calls hasNewVersion, which starts MainCheckUpdateTask on a worker thread, waits up
 * to 5 s for it, and reads the path, name, description and version code from the same preferences.
 * A stored code larger than the installed one hands the stored details to UpdateManager. The tabs
 * are added after that, and a listener constructed with this activity is attached to the
 * RadioGroup; the tabHost and tabRadioGroup fields are public.
 */
package com.miletra.ckd.activity;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.miletra.ckd.R;
import com.miletra.ckd.utils.MyApplication;

import unnamed.AppUtils;
import unnamed.ActivityTracker;
import unnamed.MainCheckUpdateTask;
import unnamed.TabCheckedChangeListener;
import unnamed.UpdateManager;

@SuppressLint("ResourceAsColor")
public class MainActivity extends TabActivity {

	private Context context = this;
	public TabHost tabHost;
	public RadioGroup tabRadioGroup;
	private int versionCode;
	private SharedPreferences prefs;
	private String updatePath;
	private String newName;
	private String description;
	private SharedPreferences.Editor prefsEditor;

	/**
	 * Exposes the private editor to code holding this activity. It is null until onCreate assigns
	 * it.
	 */
	public static SharedPreferences.Editor getPrefsEditor(MainActivity mainActivity) {
		return mainActivity.prefsEditor;
	}

	/**
	 * 检查应用程序更新,若有新版本则调用UpdateManager进行更新
	 * 
	 * @param context
	 */
	public void checkUpdate(Context context) {
		// The installed code is read first so hasNewVersion can compare it with the stored one.
		// UpdateManager is built whether or not an update is found.
		int curCode = AppUtils.getVersionCode(context);
		UpdateManager manager = new UpdateManager(context);
		if (hasNewVersion(curCode)) {
			manager.update(description, updatePath, newName);
		}
	}

	/**
	 * 查看手机是否联网
	 * 
	 * @return 返回boolean变量,true为联网,false为未联网
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(
				Context.CONNECTIVITY_SERVICE);
		// With no active network this yields false rather than a NullPointerException.
		// getActiveNetworkInfo is called twice: once for the null test and once for isAvailable.
		return cm.getActiveNetworkInfo() != null ? cm.getActiveNetworkInfo().isAvailable() : false;

	}

	/**
	 * Starts the update check on a new thread and reads "jsonvalue" once the task has saved the
	 * server's answer.
	 */
	public boolean hasNewVersion(int curCode) {
		// 启动检查更新任务线程,在该线程中获取应用程序版本信息和更新信息,并保存于SharedPreferences
		Thread check = new Thread(new MainCheckUpdateTask(this));
		check.start();
		try {
			// the answer is read once the task has stored it, or after 5 s, as long as it may take to connect
			check.join(5000);
		} catch (InterruptedException e) {
			// An interrupt ends the wait early, and the values below are still read.
			e.printStackTrace();
		}
		SharedPreferences sp = getSharedPreferences("jsonvalue",
				Context.MODE_PRIVATE);
		// join returns after at most 5000 ms whether or not the task finished, so these reads see
		// whatever the preferences hold at that moment, which may be values from an earlier run.
		// Missing keys give empty strings.
		updatePath = sp.getString("path", "");
		newName = sp.getString("newName", "");
		description = sp.getString("desc", "");
		// With no stored code the default 1 is used, so an installed code of 1 gives false.
		// Example: installed 3 with stored 4 gives true, while stored 3 gives false.
		versionCode = sp.getInt("newCode", 1);
		if (versionCode > curCode) {
			return true;
		} else
			return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityTracker.onCreate(this);
		setContentView(R.layout.activity_main);
		MyApplication.getInstance().addActivity(this);
		// The preferences and editor are set up before checkUpdate starts the task, so
		// getPrefsEditor already returns a usable editor by then.
		prefs = getSharedPreferences("jsonvalue",
				Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		tabHost = getTabHost();
		// The check runs on this thread inside onCreate, so adding the tabs can be delayed by up
		// to the 5 s join.
		if (isNetworkAvailable()) {
			checkUpdate(context);
		}
		//查快递Tab
		TabSpec queryTabSpec = tabHost.newTabSpec("快递查询").setIndicator("快递查询")
				.setContent(new Intent(this, QueryActivity.class));
		// Each tab's tag equals its indicator text, and its content is a separate activity
		// launched from the Intent. Tabs are indexed 0 to 3 in the order they are added.
		tabHost.addTab(queryTabSpec);
		//查询历史Tab
		TabSpec historyTabSpec = tabHost.newTabSpec("查询历史")
				.setIndicator("查询历史")
				.setContent(new Intent(this, HistoryActivity.class));
		tabHost.addTab(historyTabSpec);
		//快递电话Tab
		TabSpec phoneTabSpec = tabHost.newTabSpec("快递电话").setIndicator("快递电话")
				.setContent(new Intent(this, ExpressPhoneActivity.class));
		tabHost.addTab(phoneTabSpec);
		//更多Tab
		TabSpec moreTabSpec = tabHost.newTabSpec("更多").setIndicator("更多")
				.setContent(new Intent(this, MoreActivity.class));
		tabHost.addTab(moreTabSpec);
		
		// The RadioGroup comes from activity_main and is wired only after all four tabs exist.
		tabRadioGroup = (RadioGroup) findViewById(R.id.main_tab_radioGroup);
		tabRadioGroup
				.setOnCheckedChangeListener(new TabCheckedChangeListener(this));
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
