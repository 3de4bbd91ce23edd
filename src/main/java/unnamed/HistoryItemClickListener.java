/*
 * Re-queries a waybill when a history row is tapped. The row's waybill, corpCode and corpName are
 * copied onto the activity. With a network, queryWithCacheCheck runs; without one, a long toast is
 * shown. The tracker event begun here is ended only on the network path.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.miletra.ckd.activity.HistoryActivity;

import java.util.HashMap;

public class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final HistoryActivity activity;

public HistoryItemClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

@SuppressWarnings("rawtypes")
public void onItemClick(AdapterView parent, View view, int position, long id) {
        ActivityTracker.beginEvent(activity, "rechaxun");
        HistoryActivity.setWaybill(activity, (String) ((HashMap) HistoryActivity.getHistoryList(activity).get(position)).get("mWaybill"));
        HistoryActivity.setCorpCode(activity, (String) ((HashMap) HistoryActivity.getHistoryList(activity).get(position)).get("corpCode"));
        HistoryActivity.setCorpName(activity, (String) ((HashMap) HistoryActivity.getHistoryList(activity).get(position)).get("corpName"));
        // The fields are set before this check, so they hold the tapped row even when no query
        // runs.
        if( activity.isNetworkAvailable() ) {
            activity.queryWithCacheCheck();
            ActivityTracker.endEvent(activity, "rechaxun");
        } else {
            Toast.makeText(activity, "无法连接互联网，请检查网络设置", Toast.LENGTH_LONG).show();
        }
    }
}
