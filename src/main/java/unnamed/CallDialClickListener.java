/*
 * Positive button of PhoneItemClickListener's dial dialog: it reads the selected number from that
 * listener's activity and opens the dialer with it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.miletra.ckd.activity.ExpressPhoneActivity;

/**
 * Dials the chosen courier's number (held as the activity's selected tel).
 */
class CallDialClickListener implements DialogInterface.OnClickListener {
	final PhoneItemClickListener owner;

	CallDialClickListener(PhoneItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// ACTION_DIAL only fills the dialer with the tel: URI and leaves placing the call to the
		// user.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ExpressPhoneActivity.getSelectedTel(owner.activity)));
		owner.activity.startActivity(intent);
	}
}
