/*
 * Cancel listener for the remark dialog built by QueryClickListener; it does nothing, so the
 * stored remark stays unchanged.
 */
package unnamed;

import android.content.DialogInterface;

class QueryRemarkCancelListener implements DialogInterface.OnClickListener {

	final QueryClickListener owner;

	QueryRemarkCancelListener(QueryClickListener owner) {
		this.owner = owner;
	}

	//对话框取消
	@Override
	public void onClick(DialogInterface dialog, int which) { }

}
