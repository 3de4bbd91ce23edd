package unnamed;

import com.miletra.ckd.activity.ExpressPhoneActivity;

@SuppressWarnings("rawtypes")
public class PhoneLetterListener implements LocationCallback {
    final ExpressPhoneActivity activity;
    private PhoneLetterListener(ExpressPhoneActivity activity1) {
        activity = activity1;
    }

    public PhoneLetterListener(ExpressPhoneActivity activity1, PhoneLetterListener other) {
        this(activity1);
    }

    @Override
    public void onFinished() {
        // Eight is View.GONE, hiding the floating letter when the touch ends.
        ExpressPhoneActivity.getFloatingHint(activity).setVisibility(8);
    }

    @Override
    public void onPointUpdate(String letter, float x, float y) {
        // Letters without any company are skipped so the list stays put.
        if( ExpressPhoneActivity.getExpressMap(activity).get(letter) != null ) {
            int position = ((Integer) ExpressPhoneActivity.getExpressMap(activity).get(letter)).intValue();
            ExpressPhoneActivity.getListView(activity).setSelection(position);
            ExpressPhoneActivity.getFloatingHint(activity).setText(ExpressPhoneActivity.getLetters(activity)[position]);
            // Zero is View.VISIBLE; the hint shows the letter of the group reached.
            ExpressPhoneActivity.getFloatingHint(activity).setVisibility(0);
            ExpressPhoneActivity.getFloatingHint(activity).setTextSize(34);
        }
    }
}
