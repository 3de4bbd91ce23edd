/*
 * Negative-button handler for the remark editing dialog; clicking it runs no code of its own, so
 * only the dialog's standard dismissal happens.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class CancelRemarkClickListener implements OnClickListener {
    final EditRemarkClickListener parent;

    CancelRemarkClickListener(EditRemarkClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //cancel key pressed, do nothing
    }
}
