/*
 * Positive-button handler for the remark dialog. It reads the typed text and builds an Express
 * holding the row's waybill and the new remark. It writes that through the activity's express
 * source, then reloads the history list and notifies the adapter. Empty input stores the
 * placeholder remark text instead.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.EditText;

import com.miletra.ckd.activity.HistoryActivity;
import com.miletra.ckd.bean.Express;

import java.util.HashMap;

class SaveRemarkClickListener implements OnClickListener {
    final EditRemarkClickListener parent;
    private final EditText remarkInput;
    private final int position;

    SaveRemarkClickListener(EditRemarkClickListener parent, EditText remarkInput, int position) {
        this.parent = parent;
    	this.remarkInput = remarkInput;
    	this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String remark = remarkInput.getText().toString();
        String mWaybill = (String) ((HashMap) HistoryActivity.getHistoryList(parent.owner.activity).get(position)).get("mWaybill");

        // Hands the row's previous remark to the activity before the new one replaces it.
        HistoryActivity.setRemoteDetail(parent.owner.activity, (String) ((HashMap) HistoryActivity.getHistoryList(parent.owner.activity).get(position)).get("remark"));
        Express express = new Express();
        express.setCode(mWaybill);
        if(remark.equals("") || remark==null){
        	express.setMark("长按可编辑备注");
        }else{
        	express.setMark(remark);
        }
        HistoryActivity.getExpressSource(parent.owner.activity).updateMark(express);
        // The list is reloaded before notifyDataSetChanged, so the adapter sees the updated
        // remark.
        parent.owner.activity.refreshHistoryList();// 刷新列表历史查询记录
        HistoryActivity.getResultAdapter(parent.owner.activity).notifyDataSetChanged();
    }
}
