package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.EditText;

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
        String mWaybill = (String) ((HashMap) parent.owner.activity.historyList.get(position)).get("mWaybill");

        parent.owner.activity.remoteDetail = (String) ((HashMap) parent.owner.activity.historyList.get(position)).get("remark");
        Express express = new Express();
        express.setCode(mWaybill);
        if(remark.equals("") || remark==null){
        	express.setMark("长按可编辑备注");
        }else{
        	express.setMark(remark);
        }
        parent.owner.activity.titleView.updateExpress(express);
        parent.owner.activity.refreshHistoryList();// 刷新列表历史查询记录
        parent.owner.activity.popupWindow.notifyDataSetChanged();
    }
}
