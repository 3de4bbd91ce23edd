/*
 * Drives the phone list from the alphabet side bar. Each touch update looks up the touched
 * letter's first row in the activity's express map, scrolls there and shows the letter in a
 * floating hint at size 34. Ending the touch hides the hint.
 */
package unnamed;

import android.view.View;

import com.miletra.ckd.activity.ExpressPhoneActivity;

@SuppressWarnings("rawtypes")
public class PhoneLetterListener implements LocationCallback {
    final ExpressPhoneActivity activity;
    public PhoneLetterListener(ExpressPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        ExpressPhoneActivity.getFloatingHint(activity).setVisibility(View.GONE);
    }

    @Override
    public void onPointUpdate(String letter, float x, float y) {
        // Letters with no company have no entry and are skipped, so the list stays put and the
        // hint keeps its last state.
        if( ExpressPhoneActivity.getExpressMap(activity).get(letter) != null ) {
            int position = ((Integer) ExpressPhoneActivity.getExpressMap(activity).get(letter)).intValue();
            ExpressPhoneActivity.getListView(activity).setSelection(position);
            ExpressPhoneActivity.getFloatingHint(activity).setText(ExpressPhoneActivity.getLetters(activity)[position]);
            ExpressPhoneActivity.getFloatingHint(activity).setVisibility(View.VISIBLE);
            ExpressPhoneActivity.getFloatingHint(activity).setTextSize(34);
        }
    }
}
