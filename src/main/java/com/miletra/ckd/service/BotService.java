/*
 * Background service that, when created, opens the "CKDNOTIFI" preferences and their editor, then
 * starts a thread running a BotServiceRunner built with this service. checkNotices fetches a list
 * of maps from a fixed URL through ExpressApi and passes each entry's status and subject to
 * pushIfDue. pushIfDue stores the text and time and, for status 1, posts a status-bar notification
 * that opens WelcomeActivity. The stored time is kept in preferences, so the 24-hour window
 * carries over when the service is restarted.
 */
package com.miletra.ckd.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.miletra.ckd.R;
import com.miletra.ckd.activity.WelcomeActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.BotServiceRunner;
import unnamed.ExpressApi;

public class BotService extends Service {
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	/**
	 * Holds the last fetched list, or an empty list when the fetch returned null.
	 */
	private List noticeList;// 获取的推送信息
	/**
	 * Last parsed status; it is unboxed when passed to pushIfDue, so it must not be null there.
	 */
	private Integer status;// status=1推送通知
	private String subject;//消息标题

	// 启动轮询线程
	public void startPolling() {
		Thread thread = new Thread(new BotServiceRunner(this));
		thread.start();
	}

	// 判断是否到了隔一天推送的时候
	public void pushIfDue(int status, String context) {
		preferences = getSharedPreferences("CKDNOTIFI", Context.MODE_PRIVATE);
		String oldContext = preferences.getString("context", null);
		Date currentDate = new Date();
		long currentTime = currentDate.getTime();
		if (oldContext == null) {
			editor.putString("context", context);
			editor.putLong("time", currentTime);
			editor.commit();
			if (status == 1) {
				// 调用推送
				showNotification(context);
			}
		} else {
			long oldTime = preferences.getLong("time", 0);
			// The window must be strictly longer than 86,400,000 ms. If saved at time T, a call at
			// T plus 23 h does nothing, while a call at T plus 25 h saves and may notify. The new
			// text is never compared with the stored one.
			if (currentDate.getTime() - oldTime > 24 * 60 * 60 * 1000) {
				editor.putString("context", context);
				editor.putLong("time", currentTime);
				editor.commit();
				if (status == 1) {
					// 执行推送
					showNotification(context);
				}
			}
		}
	}

	// 推送
	public void showNotification(String context) {
		Intent intent = new Intent(this, WelcomeActivity.class);
		// Request code 0 and flags 0, so repeated calls get the same matching pending intent.
		PendingIntent pi = PendingIntent.getActivity(this, 0, intent, 0);
		// 创建一个Notification
		Notification notification = new Notification();
		// 设置通知显示的图标
		notification.icon = R.drawable.push;
		// 在通知栏上显示的提示信息
		notification.tickerText = "查快递提醒您";
		// 设置通知的详细标题
		notification.setLatestEventInfo(this, "查快递", context, pi);
		// 定义通知的标志
		// FlAG_AUTO_CANCEL表示用户单击后响应事件，并把消息删除
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// 定义一个系统通知服务的类，并加载
		NotificationManager manager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// 最后将通知发给系统，即显示在通知栏中

		manager.notify(0, notification);
	}

	/**
	 * The first notice in the list stores the current time. Later notices in the same call fall
	 * inside the 24 h window and are skipped. fetchSubject hands on only a numeric "status".
	 */
	public void checkNotices() {
		ExpressApi expressApi = new ExpressApi();
		noticeList = expressApi
				.fetchSubject("http://app.notices.example/ckd_notice.php?do=push");
		if (noticeList != null) {
			for (Iterator it = noticeList.iterator(); it.hasNext();) {
				Map map = (Map) it.next();
				// A missing or non-numeric status makes Integer.valueOf throw
				// NumberFormatException, which ends the loop before the remaining entries.
				status = Integer.valueOf((String) map.get("status"));
				subject = (String) map.get("subject");
				// 每天最多推送一次
				pushIfDue(status, subject);
			}
		} else {
			noticeList = new ArrayList();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind, so the service runs only when started.
		return null;
	}

	// 服务创建的时候被调用
	@Override
	public void onCreate() {
		super.onCreate();
		preferences = getSharedPreferences("CKDNOTIFI", Context.MODE_PRIVATE);
		editor = preferences.edit();
		// Polling starts once per service instance, because further startService calls on a
		// running service do not repeat onCreate.
		startPolling();
	}

	// 服务停止时被调用
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ends the whole process, so the polling thread stops together with the service.
		System.exit(0);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@SuppressLint("NewApi")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

}
