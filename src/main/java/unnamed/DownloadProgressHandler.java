/*
 * Drives the download popup of a NoticeActivity in two ways. As a Handler it takes progress
 * messages whose arg1 is a percentage and copies it onto the popup's progress bar and button
 * label. As a click listener it opens the same popup or closes it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.miletra.ckd.activity.NoticeActivity;

public class DownloadProgressHandler extends Handler implements OnClickListener{
	final NoticeActivity activity;
	
	public DownloadProgressHandler(NoticeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		NoticeActivity.getPopupProgressBar(activity).setProgress(msg.arg1);
		NoticeActivity.getPopupButton(activity).setText("已完成"+msg.arg1+"%");
		// Only a value of exactly 100 closes the popup; the truncated percentage from
		// FileDownloadTask reaches 100 only once every expected byte has arrived.
		if(msg.arg1==100){
			NoticeActivity.getPopupWindow(activity).dismiss();
		}
		super.handleMessage(msg);
	}

	
	@Override
	public void onClick(View v) {
		 NoticeActivity.getPopupWindow(activity).setFocusable(true);
         if (!NoticeActivity.getPopupWindow(activity).isShowing()) {
         	NoticeActivity.getPopupWindow(activity).showAtLocation(v, Gravity.CENTER, 0, 0);
         	NoticeActivity.getPopupWindow(activity).update(400,100);
         }else{
         	NoticeActivity.getPopupWindow(activity).dismiss();
         }
	}
	
}
