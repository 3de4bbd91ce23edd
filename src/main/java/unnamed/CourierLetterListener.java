/*
 * Links the alphabet side bar to the courier list. On each touch update it looks up the first row
 * for the touched letter in the activity's name index, scrolls the list there and shows the letter
 * in a large overlay. When the touch ends, the overlay is hidden.
 */
package unnamed;

import android.view.View;

import com.miletra.ckd.activity.ChooseCourierActivity;

@SuppressWarnings("rawtypes")
public class CourierLetterListener implements LocationListener {
    final ChooseCourierActivity activity;
    public CourierLetterListener(ChooseCourierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        ChooseCourierActivity.getLetterOverlay(activity).setVisibility(View.GONE);
    }

    @Override
    public void onPointUpdate(String letter, float x, float y) {
        // Letters with no courier have no index entry and are skipped, so neither the list nor the
        // overlay changes.
        if( ChooseCourierActivity.getNameIndex(activity).get(letter) != null ) {
            int position = ((Integer) ChooseCourierActivity.getNameIndex(activity).get(letter)).intValue();
            ChooseCourierActivity.getCourierList(activity).setSelection(position);
            ChooseCourierActivity.getLetterOverlay(activity).setText(ChooseCourierActivity.getLetters(activity)[position]);
            ChooseCourierActivity.getLetterOverlay(activity).setVisibility(View.VISIBLE);
            ChooseCourierActivity.getLetterOverlay(activity).setTextSize(34);
        }
    }
}
