/*
 * Dialog button listener for the query screen whose click does nothing, so the button only closes
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.miletra.ckd.activity.QueryActivity;

public class QueryDialogCancelListener implements DialogInterface.OnClickListener {

	final QueryActivity activity;

	public QueryDialogCancelListener(QueryActivity activity) {
		this.activity = activity;
	}

	//对话框取消
	@Override
	public void onClick(DialogInterface dialog, int which) { }

}
