/*
 * Toggles the selection flag of one list row in the adapter's data and keeps the adapter's cache
 * of selected row ids in step with it. After each click the popup is shown or dismissed from the
 * cache size.
 */
package unnamed;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

class ChooseToggleListener implements View.OnClickListener {
	final ExpressListAdapter adapter;
	private final int position;

	ChooseToggleListener(final ExpressListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		// The flag is kept as the strings "true" and "false", and the row's position doubles as
		// the id stored in the cache.
		if (((HashMap) adapter.data.get(position)).get("flag").equals("true")) {
			((HashMap) adapter.data.get(position)).put("flag", "false");
			for (int i = 0; i < adapter.cache.size(); i++) {
				Map map = (Map) adapter.cache.get(i);
				int id = (Integer) map.get("id");
				if (id == position) {
					adapter.cache.remove(i);
				}
			}
			if (adapter.cache.size() > 0) {
				adapter.showPopup();
			} else {
				adapter.popup.dismiss();
			}
		} else {
			((HashMap) adapter.data.get(position)).put("flag", "true");
			System.out.println("position1=" + position);
			adapter.extras = new HashMap();
			adapter.extras.put("id", position);
			adapter.cache.add(adapter.extras);
			if (adapter.cache.size() > 0) {
				adapter.showPopup();
			} else {
				adapter.popup.dismiss();
			}
		}
	}
}
