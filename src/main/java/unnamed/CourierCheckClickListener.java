/*
 * Toggles one courier row's "flag" between "true" and "false" when its checkbox is clicked, and
 * keeps the activity's courier database and list in step. Unchecking deletes the courier by name,
 * clears the flag on every row sharing that corpName and refreshes the list. Checking records the
 * code and name on the activity, and inserts and refreshes only when exceedsLimit returns false.
 * Both paths end by notifying the adapter so the checkboxes redraw.
 */
package unnamed;

import android.view.View;

import com.miletra.ckd.activity.ChooseCourierActivity;

import java.util.Iterator;
import java.util.Map;

    class CourierCheckClickListener implements View.OnClickListener {
        private final int position;
        final CourierListAdapter adapter;

        CourierCheckClickListener(CourierListAdapter adapter, int position) {
			this.adapter = adapter;
            this.position = position;
        }

        public void onClick(View view) {
            // The branch follows the row's current "flag" string, so a click reverses whatever
            // state the row was drawn with.
            if( ((String) ((Map) adapter.corpList.get(position)).get("flag")).equals("true") ) {
            	adapter.activity.currentKeyword = ((Map) adapter.corpList.get(position)).get("corpName").toString();
                ((Map) adapter.corpList.get(position)).put("flag", "false");
                adapter.activity.courierDb.deleteByName(adapter.activity.currentKeyword);
                Iterator iterator = adapter.corpList.iterator();
                // The same courier name can sit in several rows, so every matching row is
                // unchecked, not only the clicked one.
                while( iterator.hasNext() ) {
                    Map m = (Map) iterator.next();
                    if( ((String) m.get("corpName")).equals(((String) ((Map) adapter.corpList.get(position)).get("corpName")) ) ) {
                        m.put("flag", "false");
                    }
                }
                ChooseCourierActivity.refreshList(adapter.activity);
            } else {
                ((Map) adapter.corpList.get(position)).put("flag", "true");
                adapter.activity.selectedCode = ((Map) adapter.corpList.get(position)).get("corpCode").toString();
                adapter.activity.currentKeyword = ((Map) adapter.corpList.get(position)).get("corpName").toString();
                boolean isInserted = adapter.activity.courierDb.exceedsLimit(adapter.activity.selectedCode);
                if( !isInserted ) {
                    adapter.activity.courierDb.insert(adapter.activity.currentKeyword, adapter.activity.selectedCode);
                    ChooseCourierActivity.refreshList(adapter.activity);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
