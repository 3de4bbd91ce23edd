/*
 * Long-pressing a history row opens a dialog with one item, for editing that row's remark, plus a
 * cancel button. Returning true consumes the press, so no normal item click follows it.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.miletra.ckd.activity.HistoryActivity;

public class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final HistoryActivity activity;

public HistoryItemLongClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is captured in the item listener for use when the item is chosen.
        EditRemarkClickListener listener = new EditRemarkClickListener(this, position);
        new AlertDialog.Builder(activity).setTitle("提示").setItems(new String[] { "编辑备注" }, listener).setNegativeButton("取消", new EditRemarkCancelListener(this)).show();
        return true;
    }
}
