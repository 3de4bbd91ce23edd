/*
 * Splash screen that shows the welcome layout, then after 2000 ms its own run starts MainActivity
 * and finishes itself, so Back does not return to it.
 */
package com.miletra.ckd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.miletra.ckd.R;

/**
 * 欢迎界面: 显示两秒后进入MainActivity
 */
public class WelcomeActivity extends Activity implements Runnable {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		new Handler().postDelayed(this, 2000);
	}

	@Override
	public void run() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}
}
