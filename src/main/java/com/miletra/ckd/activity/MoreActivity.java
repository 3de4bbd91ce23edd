/*
 * Shows the "more" screen: a list of four menu entries, the installed version name, and an update
 * check. checkForUpdate queues a progress dialog task, then runs hasNewVersion, which starts
 * MoreCheckUpdateTask, waits up to 5 s, and reads the "jsonvalue" preferences. When the stored
 * code is higher it starts UpdateManager, then sends the Boolean result to UpdateResultHandler and
 * queues the dialog's dismissal. The progress dialog and the preference editor reach helper
 * classes through static accessors. Back must be pressed twice within 2 s to close the activity.
 */
package com.miletra.ckd.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.miletra.ckd.R;
import com.miletra.ckd.utils.MyApplication;

import unnamed.AppUtils;
import unnamed.DismissProgressDialogTask;
import unnamed.ActivityTracker;
import unnamed.MoreCheckUpdateTask;
import unnamed.MoreMenuAdapter;
import unnamed.MoreMenuClickListener;
import unnamed.ShowProgressDialogTask;
import unnamed.UpdateManager;
import unnamed.UpdateResultHandler;

/**
 * 
 * 更多界面
 *
 */
public class MoreActivity extends Activity {
	/**
	 * Menu entries in list order, so list positions 0 to 3 follow this array. The trailing comma
	 * adds no element.
	 */
	private String[] menuItems = { "应用推荐", "提交反馈", "检查新版本", "关于我们", };
	private ListView menuList;
	private TextView versionText;
	private SharedPreferences updatePrefs;
	private SharedPreferences.Editor updateEditor;
	private int remoteVersionCode;
	private String updatePath;
	private String updateName;
	private ProgressDialog progressDialog;
	private String updateDesc;
	/**
	 * checkForUpdate posts its dialog tasks and its result message to this handler.
	 */
	private Handler handler = new UpdateResultHandler(MoreActivity.this);
	private SharedPreferences appPrefs;
	/**
	 * Time of the last Back press in milliseconds. It starts at 0, so the first press is always
	 * treated as a first press.
	 */
	private long lastBackPressTime;

	public static ProgressDialog getProgressDialog(MoreActivity moreActivity) {
		return moreActivity.progressDialog;
	}

	public static SharedPreferences.Editor getUpdateEditor(MoreActivity moreActivity) {
		return moreActivity.updateEditor;
	}

	/**
	 * Setter paired with getProgressDialog, so code holding this activity can replace the dialog
	 * it exposes.
	 */
	public static void setProgressDialog(MoreActivity moreActivity,ProgressDialog dialog) {
		moreActivity.progressDialog = dialog;
	}

	/**
	 * 初始化主界面各控件
	 */
	public void initViews() {
		menuList = (ListView) findViewById(R.id.more_list);
		versionText = (TextView) findViewById(R.id.version_text);
		// The version label joins a fixed prefix with the installed version name.
		versionText.setText("查快递 " + AppUtils.getVersionName(this));
		// 将menuItems数组中的值设置为列表内容
		menuList.setAdapter(new MoreMenuAdapter(this, menuItems));
		// 监听列表项点击事件
		menuList.setOnItemClickListener(new MoreMenuClickListener(this));

		// 获取SharedPreferences实现数据存取
		updatePrefs = getSharedPreferences("jsonvalue",
				Context.MODE_PRIVATE);
		// The editor created here is the one exposed by getUpdateEditor. It is null before
		// initViews runs.
		updateEditor = updatePrefs.edit();

	}

	/**
	 * 查看手机是否联网
	 * 
	 * @return 返回boolean变量,true为联网,false为未联网
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(
				Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null ? cm.getActiveNetworkInfo().isAvailable() : false;

	}



	/**
	 * Like the check in MainActivity, this reads the "jsonvalue" values once the task just started
	 * has saved them.
	 */
	public boolean hasNewVersion(int curCode) {
		// 启动检查更新任务线程,在该线程中获取应用程序版本信息和更新信息,并保存于SharedPreferences
		Thread check = new Thread(new MoreCheckUpdateTask(this));
		check.start();
		try {
			// the answer is read once the task has stored it, or after 5 s, as long as it may take to connect
			check.join(5000);
		} catch (InterruptedException e) {
			// An interrupt ends the wait early, and the reads below still happen.
			e.printStackTrace();
		}
		SharedPreferences sp = getSharedPreferences("jsonvalue",
				Context.MODE_PRIVATE);
		// After at most 5000 ms these reads happen whether or not the task finished, so they may
		// see values stored by an earlier check. Missing keys give empty strings, and the version
		// code defaults to 1.
		updatePath = sp.getString("path", "");
		updateName = sp.getString("newName", "");
		updateDesc = sp.getString("desc", "");
		remoteVersionCode = sp.getInt("newCode", 1);
		// Example: installed code 2 with stored 5 gives true, and equal codes give false.
		if (remoteVersionCode > curCode) {
			return true;
		} else
			return false;
	}

	/**
	 * 检查应用程序更新,若有新版本则调用UpdateManager进行更新
	 */
	public void checkForUpdate() {
		// Tasks and messages posted to one handler run in the order queued. The dialog is
		// therefore shown before the result message is handled and dismissed after it.
		handler.post(new ShowProgressDialogTask(this));
		int curVersionCode = AppUtils.getVersionCode(this);
		UpdateManager manager = new UpdateManager(this);
		// This call blocks the current thread for up to 5 s while the check task runs.
		boolean hasNewVersion = hasNewVersion(curVersionCode);
		if (hasNewVersion) {
			manager.update(updateDesc, updatePath, updateName);
		}
		Message msg = new Message();
		// The result travels as a boxed Boolean in obj, and the message carries no what code.
		msg.obj = hasNewVersion;
		handler.sendMessage(msg);
		handler.post(new DismissProgressDialogTask(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityTracker.onCreate(this);
		setContentView(R.layout.activity_more);
		MyApplication.getInstance().addActivity(this);
		// initViews needs the layout set above, otherwise its findViewById calls return null.
		initViews();

	}
	@Override
	public void onPause() {
		super.onPause();
		ActivityTracker.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// appPrefs is then read from the "itcast" preferences on every resume, so it exists before
		// any key press reaches onKeyDown.
		ActivityTracker.onResume(this);
		// 获取SharedPreferences实现数据存取
		appPrefs = getSharedPreferences("itcast", Context.MODE_PRIVATE);
	}

	// 监听双击后退按钮连事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed either way. A press more than 2000 ms after the last one clears the
		// "itcast" preferences, shows a hint and records the time, while a press within 2000 ms
		// finishes the activity. Example: presses at 10000 and 11500 ms finish; presses at 10000
		// and 13000 ms only show the hint again.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 判断两次点击事件时间
			if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
				SharedPreferences.Editor editor = appPrefs.edit();
				editor.clear();
				editor.commit();
				Toast.makeText(MoreActivity.this, "再按一次退出查快递", Toast.LENGTH_SHORT)
						.show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				finish();
			}
			return true;
		}
		// Keys other than Back keep their default handling.
		return super.onKeyDown(keyCode, event);
	}

}
