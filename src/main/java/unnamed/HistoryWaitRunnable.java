/*
 * Background task that runs the activity's remote query, then sleeps one second. An interrupt
 * during the sleep is printed and the run ends normally.
 */
package unnamed;

import com.miletra.ckd.activity.HistoryActivity;

public class HistoryWaitRunnable implements Runnable {
    final HistoryActivity activity;

public HistoryWaitRunnable(HistoryActivity activity) {
        this.activity = activity;
    }

public void run() {
        HistoryActivity.callQueryRemote(activity);
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
