/*
 * Feeds the courier list view from row maps that hold "corpName", "corpCode" and "flag". The
 * constructor also builds the activity's side-index data: a map from each initial letter to the
 * position of its first row, and an array with that letter at those positions.
 * CourierLetterListener reads both. getView fills each row from its map and attaches a
 * CourierCheckClickListener bound to that position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.miletra.ckd.R;
import com.miletra.ckd.activity.ChooseCourierActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourierListAdapter extends BaseAdapter {
	/**
	 * Package-visible so CourierCheckClickListener can read and change the same row maps this
	 * adapter draws.
	 */
	List corpList = null;
    private Context context;
    final ChooseCourierActivity activity;

    public CourierListAdapter(ChooseCourierActivity activity, Context context, List corpList, int resource) {
        this.activity = activity;
        this.context = context;
        this.corpList = corpList;
        ChooseCourierActivity.setNameIndex(activity, new HashMap());
        ChooseCourierActivity.setLetters(activity, new String[corpList.size()]);
        // Remember the first position of each initial letter for the side index
        for( int i = 0; i < corpList.size(); i++ ) {
            String currentName = (String) ((Map) corpList.get(i)).get("corpName");
            String currentFirstLetter = ChooseCourierActivity.toPinyinInitials(currentName).substring(0, 1);
            String previousName;
            String previousFirstLetter;
            if( i - 1 >= 0 ) {
                previousName = (String) ((Map) corpList.get(i - 1)).get("corpName");
                previousName = ChooseCourierActivity.toPinyinInitials(previousName);
                previousFirstLetter = previousName.substring(0, 1);
            } else {
                // Comparing row 0 with a space makes it always start a group, unless its own
                // initial is a space.
                previousFirstLetter = " ";
            }
            if( !previousFirstLetter.equals(currentFirstLetter) ) {
                previousName = (String) ((Map) corpList.get(i)).get("corpName");
                previousName = ChooseCourierActivity.toPinyinInitials(previousName);
                previousFirstLetter = previousName.substring(0, 1);
                ChooseCourierActivity.getNameIndex(activity).put(previousFirstLetter, i);
                ChooseCourierActivity.getLetters(activity)[i] = previousFirstLetter;
            }
        }
    }

    public int getCount() {
        return corpList.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if( convertView == null ) {
        	// A single holder field on the activity is reassigned on every call, so it refers only
        	// to the row currently being bound.
        	activity.courierHolder = new CourierViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.settings_courier_item, null);
            activity.courierHolder.nameView = (TextView) convertView.findViewById(R.id.courier_name);
            activity.courierHolder.checkBox = (CheckBox) convertView.findViewById(R.id.courier_select_checkbox);
            convertView.setTag(activity.courierHolder);
        } else {
        	activity.courierHolder = (CourierViewHolder) convertView.getTag();
        }
        activity.courierHolder.nameView.setText((CharSequence) ((Map) corpList.get(position)).get("corpName"));
        boolean isChecked = ((String) ((Map) corpList.get(position)).get("flag")).equals("true");
        activity.courierHolder.checkBox.setChecked(isChecked);
        // A fresh listener is attached on every bind because recycled row views move between
        // positions.
        activity.courierHolder.checkBox.setOnClickListener(new CourierCheckClickListener(this, position));
        return convertView;
    }
}
