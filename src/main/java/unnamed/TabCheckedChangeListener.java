/*
 * Switches MainActivity's tabs from the bottom radio group. Each of the four buttons logs its own
 * tracker event and selects the tab whose tag is the matching fixed label.
 */
package unnamed;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.miletra.ckd.R;
import com.miletra.ckd.activity.MainActivity;

public class TabCheckedChangeListener implements OnCheckedChangeListener {
	final MainActivity activity;

    public TabCheckedChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The tag strings must equal the tags the tabs were registered with in tabHost. An id not
        // listed here matches no case and changes nothing.
        switch (checkedId) {
        case R.id.expressBtn:
            ActivityTracker.logEvent(activity, "express");
            activity.tabHost.setCurrentTabByTag("快递查询");
            break;

        case R.id.historyBtn:
            ActivityTracker.logEvent(activity, "history");
            activity.tabHost.setCurrentTabByTag("查询历史");
            break;

        case R.id.phoneBtn:
            ActivityTracker.logEvent(activity, "phone1");
            activity.tabHost.setCurrentTabByTag("快递电话");
            break;

        case R.id.moreBtn:
            ActivityTracker.logEvent(activity, "more");
            activity.tabHost.setCurrentTabByTag("更多");
            break;

        }
    }

}
