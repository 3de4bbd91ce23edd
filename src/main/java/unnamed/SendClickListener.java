/*
 * Handles the feedback screen's buttons: one finishes the screen and the submit button validates
 * and sends. Submit copies the content and email fields into the activity, shows a toast and stops
 * if either is empty, and checks for an active available network. Only then does it show a
 * progress dialog, stored on the activity, and start SendSubmitRunnable on a new thread.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.miletra.ckd.R;
import com.miletra.ckd.activity.SendActivity;

public class SendClickListener implements View.OnClickListener {

	final SendActivity activity;

	public SendClickListener(SendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ckdFeedHome:
			activity.finish();
			break;
		case R.id.submit:
				SendActivity.setFeedbackDetail(activity, SendActivity.getContentEdit(activity).getText().toString());  
				SendActivity.setContactEmail(activity, SendActivity.getEmailEdit(activity).getText().toString());  
	            if (SendActivity.getFeedbackDetail(activity) == null || SendActivity.getFeedbackDetail(activity).equals("")) {  
	            	Toast.makeText(activity.getApplicationContext(), "邮件内容不能为空！", Toast.LENGTH_SHORT).show();  
	            } else if (SendActivity.getContactEmail(activity) == null || SendActivity.getContactEmail(activity).equals("")) {
	            	Toast.makeText(activity.getApplicationContext(), "Email地址不能为空！", Toast.LENGTH_SHORT).show();  
	            } else {
					//获取网络连接情况  
					ConnectivityManager connectivityManager = (ConnectivityManager) activity  
					.getSystemService(Context.CONNECTIVITY_SERVICE);  
					// getActiveNetworkInfo returns null when no network is active, hence the null
					// check before isAvailable.
					NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();  
					//有网络则发送反馈,否则提示打开网络  
					if (activeNetInfo != null && activeNetInfo.isAvailable()) {  
						// The dialog is stored before the thread starts, because SendHandler
						// dismisses it through the activity for every result code it handles.
						SendActivity.setProgressDialog(activity, ProgressDialog.show(activity, "", "正在提交,请稍候！"));
						// A touch outside closes the dialog, but the submit thread keeps running.
						SendActivity.getProgressDialog(activity).setCanceledOnTouchOutside(true);
						new Thread(new SendSubmitRunnable(this)).start();
					} else {  
						Toast.makeText(activity.getApplicationContext(), "无法连接互联网，请检查网络设置",Toast.LENGTH_SHORT).show();  
					}
				}	
			break;
		}
	}
	
}
