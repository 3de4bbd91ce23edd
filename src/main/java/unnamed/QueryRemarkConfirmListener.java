/*
 * Confirm listener for the remark dialog. It reads the edit field back through the activity,
 * stores its text as the mark and mirrors that mark on the remark button.
 */
package unnamed;

import android.content.DialogInterface;

import com.miletra.ckd.activity.QueryActivity;

class QueryRemarkConfirmListener implements DialogInterface.OnClickListener {

	final QueryClickListener owner;

	QueryRemarkConfirmListener(QueryClickListener owner) {
		this.owner = owner;
	}

	//对话框确定
	@Override
	public void onClick(DialogInterface dialog, int which) {
		QueryActivity.setMark(owner.activity, QueryActivity.getRemarkEdit(owner.activity).getText().toString());
		// An empty remark puts the default prompt back on the button, and QueryClickListener
		// checks for that prompt to decide whether to preload the field.
		if(QueryActivity.getMark(owner.activity).equals("")||QueryActivity.getMark(owner.activity)==null) {
			QueryActivity.getRemarkButton(owner.activity).setText("点此添加备注");
		} else {
			QueryActivity.getRemarkButton(owner.activity).setText(QueryActivity.getMark(owner.activity));
		}
	}

}
