/*
 * Holds one courier row's checkbox and name view, so recycled rows skip findViewById.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

public final class CourierViewHolder {
    final CourierListAdapter adapter;
    CourierViewHolder(CourierListAdapter adapter) {
		this.adapter = adapter;
    }
	CheckBox checkBox;
    TextView nameView;
}
