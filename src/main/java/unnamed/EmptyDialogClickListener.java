/*
 * Dialog click listener for the history screen with an empty onClick, so choosing its button runs
 * no code of its own.
 */
package unnamed;

import android.content.DialogInterface;

import com.miletra.ckd.activity.HistoryActivity;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final HistoryActivity activity;

public EmptyDialogClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

public void onClick(DialogInterface dialog, int which) {        
     }
}
