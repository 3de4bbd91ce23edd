/*
 * Shows the about screen: it inflates the about layout, registers itself in the MyApplication
 * activity list, fills the version label and wires the back button to AboutBackListener.
 * ActivityTracker is told of each create, pause and resume.
 */
package com.miletra.ckd.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.miletra.ckd.R;
import com.miletra.ckd.utils.MyApplication;

import unnamed.AboutBackListener;
import unnamed.ActivityTracker;
import unnamed.AppUtils;

public class AboutActivity extends Activity {
	private ImageButton backButton;
	private TextView versionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityTracker.onCreate(this);
		setContentView(R.layout.about);
        MyApplication.getInstance().addActivity(this);

        backButton=(ImageButton)findViewById(R.id.about_back);
        versionText=(TextView)findViewById(R.id.about_version);
        backButton.setImageResource(R.drawable.ic_nav_back);
        // The label is a fixed Chinese app title followed by the version name that AppUtils reads
        // for this context.
        versionText.setText("查快递 "+AppUtils.getVersionName(this));
        backButton.setOnClickListener(new AboutBackListener(this));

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
