/*
 * Re-runs a past query when a history row is tapped. It copies the row's waybill, company code and
 * company name from the activity's history list into the activity. It then starts a query if the
 * network is available and otherwise shows a long toast.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.miletra.ckd.activity.HistoryActivity;

import java.util.HashMap;

public class HistoryItemClickListener2 implements OnItemClickListener {
	final HistoryActivity activity;

    public HistoryItemClickListener2(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
	 // The tracker event is begun on every tap but ended only on the online path.
	 ActivityTracker.beginEvent(activity,"rechaxun");
     HistoryActivity.setWaybill(activity, (String) ((HashMap) HistoryActivity.getHistoryList(activity).get(position)).get("mWaybill"));
     HistoryActivity.setCorpCode(activity, (String) ((HashMap) HistoryActivity.getHistoryList(activity).get(position)).get("corpCode"));
     HistoryActivity.setCorpName(activity, (String) ((HashMap) HistoryActivity.getHistoryList(activity).get(position)).get("corpName"));
     if(activity.isNetworkAvailable()){
     	activity.queryWithCacheCheck();
     	ActivityTracker.endEvent(activity,"rechaxun");
     }else{
     	Toast.makeText(activity,"无法连接互联网，请检查网络设置",Toast.LENGTH_LONG).show();	
     }
					
	}

}
