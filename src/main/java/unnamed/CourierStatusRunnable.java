/*
 * Checks whether the activity has couriers and posts the answer to its handler. Message what is 1
 * when it does and 2 when it does not.
 */
package unnamed;

import android.os.Message;

import com.miletra.ckd.activity.ChooseCourierActivity;

public class CourierStatusRunnable implements Runnable {
    final ChooseCourierActivity activity;

public CourierStatusRunnable(ChooseCourierActivity activity) {
        this.activity = activity;
    }

public void run() {
        Message msg = new Message();
        if( ChooseCourierActivity.hasCouriers(activity) ) {
            msg.what = 1;
            ChooseCourierActivity.getHandler(activity).sendMessage(msg);
        } else {
            msg.what = 2;
            ChooseCourierActivity.getHandler(activity).sendMessage(msg);
        }
    }
}
