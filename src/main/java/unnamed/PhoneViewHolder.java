/*
 * Caches one phone row's name, phone and logo views, so recycled rows skip findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class PhoneViewHolder {
    final PhoneListAdapter adapter;
    PhoneViewHolder(PhoneListAdapter adapter) {
		this.adapter = adapter;
    }
	TextView nameView;
    TextView telView;
    ImageView logoView;
}
