package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.miletra.ckd.activity.NoticeActivity;

public class DownloadProgressHandler extends Handler implements OnClickListener{
	final NoticeActivity activity;
	
	private DownloadProgressHandler(NoticeActivity activity) {
		super();
		this.activity = activity;
	}

	// gives NoticeActivity access to the private constructor
	public DownloadProgressHandler(NoticeActivity activity, DownloadProgressHandler other) {
		this(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		activity.popupProgressBar.setProgress(msg.arg1);
		activity.popupButton.setText("已完成"+msg.arg1+"%");
		if(msg.arg1==100){
			activity.popupWindow.dismiss();
		}
		super.handleMessage(msg);
	}

	
	@Override
	public void onClick(View v) {
		 activity.popupWindow.setFocusable(true);
         if (!activity.popupWindow.isShowing()) {
         	activity.popupWindow.update(400,100);
         }else{
         	activity.popupWindow.dismiss();
         }
	}
	
}
