package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class EmptyDialogClickListener2 implements OnClickListener {
    final HistoryItemLongClickListener owner;

    EmptyDialogClickListener2(HistoryItemLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing for click
    }

}
