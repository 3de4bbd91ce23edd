/*
 * Cancel listener for the copy dialog; it does nothing, so the dialog closes and nothing is
 * copied.
 */
package unnamed;

import android.content.DialogInterface;

class ResultRemarkCancelListener implements DialogInterface.OnClickListener {

	final ResultClickListener owner;

	ResultRemarkCancelListener(ResultClickListener owner) {
		this.owner = owner;
	}

	//对话框取消
	@Override
	public void onClick(DialogInterface dialog, int which) { }

}
