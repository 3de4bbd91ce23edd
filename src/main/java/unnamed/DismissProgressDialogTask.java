/*
 * Runnable that dismisses whichever progress dialog MoreActivity currently holds, such as the one
 * ShowProgressDialogTask creates and stores.
 */
package unnamed;

import com.miletra.ckd.activity.MoreActivity;

public class DismissProgressDialogTask implements Runnable {
	final MoreActivity activity;

	public DismissProgressDialogTask(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MoreActivity.getProgressDialog(activity).dismiss();
	}

}
