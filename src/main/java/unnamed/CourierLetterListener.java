package unnamed;

import com.miletra.ckd.activity.ChooseCourierActivity;

@SuppressWarnings("rawtypes")
public class CourierLetterListener implements LocationListener {
    final ChooseCourierActivity activity;
    private CourierLetterListener(ChooseCourierActivity activity1) {
        activity = activity1;
    }

    public CourierLetterListener(ChooseCourierActivity activity1, CourierLetterListener other) {
        this(activity1);
    }

    @Override
    public void onFinished() {
        // Eight is View.GONE, which hides the letter overlay when the touch ends.
        ChooseCourierActivity.getLetterOverlay(activity).setVisibility(8);
    }

    @Override
    public void onPointUpdate(String letter, float x, float y) {
        // Letters with no courier are ignored, so the list does not move.
        if( ChooseCourierActivity.getNameIndex(activity).get(letter) != null ) {
            int position = ((Integer) ChooseCourierActivity.getNameIndex(activity).get(letter)).intValue();
            ChooseCourierActivity.getCourierList(activity).setSelection(position);
            ChooseCourierActivity.getLetterOverlay(activity).setText(ChooseCourierActivity.getLetters(activity)[position]);
            // Zero is View.VISIBLE; the overlay shows the letter that starts the selected group.
            ChooseCourierActivity.getLetterOverlay(activity).setVisibility(0);
            ChooseCourierActivity.getLetterOverlay(activity).setTextSize(34);
        }
    }
}
