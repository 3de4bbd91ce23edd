/*
 * Confirm listener for the copy dialog. It rebuilds the summary plus resultBuffer text from the
 * activity and passes it to copyToClipboard.
 */
package unnamed;

import android.content.DialogInterface;

import com.miletra.ckd.activity.QueryResultActivity;

class ResultCopyConfirmListener implements DialogInterface.OnClickListener {

	final ResultClickListener owner;

	ResultCopyConfirmListener(ResultClickListener owner) {
		this.owner = owner;
	}

	//保存复制内容到剪贴板
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.copyToClipboard(QueryResultActivity.getSummary(owner.activity) + owner.activity.resultBuffer,owner.activity);
	}

}
