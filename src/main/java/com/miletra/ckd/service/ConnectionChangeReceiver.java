/*
 * Starts BotService on any broadcast received while an active, available network exists. For a
 * running service, later starts reach onStartCommand, not onCreate, so polling begins only once.
 */
package com.miletra.ckd.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

public class ConnectionChangeReceiver extends BroadcastReceiver {
	/**
	 * 网络变化监听
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// 获取连接管理器
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivityManager.getActiveNetworkInfo() != null
				&& connectivityManager.getActiveNetworkInfo().isAvailable()) {
			Intent serviceIntent = new Intent(context, BotService.class);
			context.startService(serviceIntent);
		}

	}
}
