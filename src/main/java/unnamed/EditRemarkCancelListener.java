/*
 * Dialog button listener that does nothing on click; an AlertDialog button closes its dialog
 * anyway, so pressing it just closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class EditRemarkCancelListener implements OnClickListener {
    final HistoryItemLongClickListener owner;

    EditRemarkCancelListener(HistoryItemLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing for click
    }

}
