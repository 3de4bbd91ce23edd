package unnamed;

import android.content.DialogInterface;

/**
 * Cancel of the dial dialog; it does nothing.
 */
class CallCancelClickListener implements DialogInterface.OnClickListener {
	final PhoneItemClickListener owner;

	CallCancelClickListener(PhoneItemClickListener owner) {
		this.owner = owner;
	}

	/**
	 * No action is needed; an AlertDialog dismisses itself after any button press.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) { }
}
