/*
 * Handles a tap on a courier in the displayed list. It reads that row's corpName and corpCode from
 * the activity's displayed couriers, saves both in a private shared-preferences file and then
 * closes the activity.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.miletra.ckd.activity.ChooseCourierActivity;

import java.util.Map;

public class CourierItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseCourierActivity activity;

public CourierItemClickListener(ChooseCourierActivity activity) {
        this.activity = activity;
    }

public void onItemClick(AdapterView parent, View view, int position, long id) { 
        String corpName = ((Map) ChooseCourierActivity.getDisplayedCouriers().get(position)).get("corpName").toString();
        String corpCode = ((Map) ChooseCourierActivity.getDisplayedCouriers().get(position)).get("corpCode").toString();
        SharedPreferences sharedPreferences = activity.getSharedPreferences("itcast", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("corpName", corpName);
        editor.putString("corpCode", corpCode);
        // commit writes synchronously, so the saved choice is stored before finish runs.
        editor.commit();
        activity.finish();
    }
}
