package unnamed;

import android.app.ProgressDialog;

import com.miletra.ckd.activity.MoreActivity;

public class ShowProgressDialogTask implements Runnable {
	final MoreActivity activity;

	public ShowProgressDialogTask(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		activity.progressDialog.setMessage("请稍等...");
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.setCanceledOnTouchOutside(true);
		activity.progressDialog.show();
	}

}
