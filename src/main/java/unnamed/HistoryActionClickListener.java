/*
 * Serves the history screen's three batch buttons, which work on the "flag" value in each row map
 * of the activity's history list. The first marks every row and sets the selected count to the
 * list size. The second clears every mark, resets the count to 0 and closes the popup. The third
 * deletes each marked row's waybill from the express source, reloads the list and closes the
 * popup. The adapter is notified after each change.
 */
package unnamed;

import android.view.View;

import com.miletra.ckd.R;
import com.miletra.ckd.activity.HistoryActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HistoryActionClickListener implements View.OnClickListener {
    final HistoryActivity activity;

    public HistoryActionClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("rawtypes")
	public void onClick(View v) {
        switch (v.getId()) {
            case R.id.firstButton:
                // Unlike the other two buttons, selecting all leaves the popup open.
                for( int i = 0; i < HistoryActivity.getHistoryList(activity).size(); i++ ) {
                    ((HashMap) HistoryActivity.getHistoryList(activity).get(i)).put("flag", "true");
                }
                HistoryActivity.setSelectedIndex(activity, HistoryActivity.getHistoryList(activity).size());
                HistoryActivity.getResultAdapter(activity).notifyDataSetChanged();
                break;
            case R.id.secondButton:
                // Clears every flag and the selected count.
                for( int i = 0; i < HistoryActivity.getHistoryList(activity).size(); i++ ) {
                    ((HashMap) HistoryActivity.getHistoryList(activity).get(i)).put("flag", "false");
                }
                HistoryActivity.setSelectedIndex(activity, 0);
                HistoryActivity.getResultAdapter(activity).notifyDataSetChanged();
                HistoryActivity.getPopupWindow(activity).dismiss();
                break;
            case R.id.thirdButton:
            	// Deletions go to the source only, so the list being iterated is not changed
            	// during the loop.
            	Iterator i = HistoryActivity.getHistoryList(activity).iterator();
                while( i.hasNext() ) {
                    Map mapObj = (Map) i.next();
                    if( ((String) mapObj.get("flag")).equals("true") ) {
                    	HistoryActivity.getExpressSource(activity).deleteByCode((String) mapObj.get("mWaybill"));
                    }
                }
                activity.refreshHistoryList();
                HistoryActivity.getResultAdapter(activity).notifyDataSetChanged();
                HistoryActivity.getPopupWindow(activity).dismiss();
                break;
        }
    }
}
