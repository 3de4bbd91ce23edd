/*
 * Handles the choice made in a history item's long-press menu: choice 0 opens a dialog for editing
 * the remark stored with the clicked history row, and choice 1 does nothing. The dialog's text
 * field is prefilled from the row's "remark" map entry. Its two buttons go to
 * CancelRemarkClickListener and SaveRemarkClickListener, which reach the HistoryActivity back
 * through this object.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.EditText;

import com.miletra.ckd.R;
import com.miletra.ckd.activity.HistoryActivity;

import java.util.HashMap;

class EditRemarkClickListener implements OnClickListener {
	final HistoryItemLongClickListener owner;
    private final int position;

	EditRemarkClickListener(HistoryItemLongClickListener owner, int position) {
    	            this.owner = owner;
                    this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
                	switch (which) {
                	case 0:
                	    ActivityTracker.logEvent(owner.activity,"reremark");
                		EditText input = (EditText) owner.activity.getLayoutInflater().inflate(
                				R.layout.input, null);
                		input.setHint("输入备注内容");
                		String remark = (String) ((HashMap) HistoryActivity.getHistoryList(owner.activity).get(position)).get("remark");
                		// When the stored remark is the placeholder text, it is not copied into
                		// the field, so the user starts with an empty input that shows only the
                		// hint.
                		if(remark.equals("长按可编辑备注")){
                			input.setHint("输入备注内容");
                		}else{
                			input.setText(remark);
                		}
                		
                		new AlertDialog.Builder(owner.activity)
                				.setTitle("编辑备注")
                				.setIcon(android.R.drawable.ic_dialog_info)
                				.setView(input)
                				.setNegativeButton("取消", new CancelRemarkClickListener(this))
                				.setPositiveButton("确定", new SaveRemarkClickListener(this, input, position)).show();

                		break;
                	case 1:
                		     break;
                		}
                		
                     }

}
