/*
 * Background task that loads the express list through the activity, then sleeps one second. An
 * interrupt during the sleep is only printed.
 */
package unnamed;

import com.miletra.ckd.activity.ExpressPhoneActivity;

public class ExpressPhoneWaitRunnable implements Runnable {
    final ExpressPhoneActivity activity;

public ExpressPhoneWaitRunnable(ExpressPhoneActivity activity) {
        this.activity = activity;
    }

public void run() {
	    ExpressPhoneActivity.callLoadExpresses(activity);
	    try {
		    Thread.sleep(1000);
		} catch(InterruptedException e) {
			e.printStackTrace();
		}
    }
}
