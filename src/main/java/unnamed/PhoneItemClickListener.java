/*
 * Tapping a courier in the phone list records its corpName and corpTel on the activity and asks in
 * a dialog whether to dial. The title carries the name and the message shows the number. The
 * cancel and dial buttons go to CallCancelClickListener and CallDialClickListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.miletra.ckd.activity.ExpressPhoneActivity;

import java.util.Map;

public class PhoneItemClickListener implements AdapterView.OnItemClickListener {
    final ExpressPhoneActivity activity;

public PhoneItemClickListener(ExpressPhoneActivity activity) {
        this.activity = activity;
    }

public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The usage event is logged first, so every tap is counted whether or not a call is made.
        ActivityTracker.logEvent(activity, "phone");
        ExpressPhoneActivity.setSelectedCorpName(activity, ((Map) ExpressPhoneActivity.getExpressList(activity).get(position)).get("corpName").toString());
        ExpressPhoneActivity.setSelectedTel(activity, ((Map) ExpressPhoneActivity.getExpressList(activity).get(position)).get("corpTel").toString());
        new AlertDialog.Builder(activity).setTitle("拨打" + ExpressPhoneActivity.getSelectedCorpName(activity) + "电话").setMessage(ExpressPhoneActivity.getSelectedTel(activity)).setNegativeButton("取消", new CallCancelClickListener(this)).setPositiveButton("拨打", new CallDialClickListener(this)).show();
      }
    }
