/*
 * Creates a new spinner ProgressDialog for MoreActivity with a wait message and shows it. The
 * dialog is stored through setProgressDialog first, so DismissProgressDialogTask can reach it
 * later through the matching getter.
 */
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
		MoreActivity.setProgressDialog(activity, new ProgressDialog(activity));
		MoreActivity.getProgressDialog(activity).setProgressStyle(ProgressDialog.STYLE_SPINNER);
		MoreActivity.getProgressDialog(activity).setMessage("请稍等...");
		MoreActivity.getProgressDialog(activity).setCancelable(false);
		MoreActivity.getProgressDialog(activity).setCanceledOnTouchOutside(true);
		MoreActivity.getProgressDialog(activity).show();
	}

}
