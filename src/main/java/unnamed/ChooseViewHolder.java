/*
 * Holds one list row's checkbox and text views, plus the ExpressListAdapter that made it.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

public class ChooseViewHolder {
	final ExpressListAdapter adapter;
	public ChooseViewHolder(final ExpressListAdapter adapter) {
		this.adapter = adapter;
	}

	public CheckBox checkBox;
	
	TextView titleView;
	TextView detailView;
	TextView timeView;
	TextView statusView;
}
