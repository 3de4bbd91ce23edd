/*
 * Feeds the express phone list from row maps that hold "corpName", "corpTel" and "corpCode". The
 * constructor builds the activity's side-index data, which PhoneLetterListener uses: a map from
 * each initial letter to its first row, and an array holding that letter at those rows. getView
 * fills the name and phone views and picks a logo drawable named after the corp code, falling back
 * to a default image.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miletra.ckd.R;
import com.miletra.ckd.activity.ExpressPhoneActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class PhoneListAdapter extends BaseAdapter{
	private List corpList = null;
    private Context context;
    final ExpressPhoneActivity activity;

    public PhoneListAdapter(ExpressPhoneActivity activity, Context context, List corpList) {
        this.activity = activity;
        this.context = context;
        this.corpList = corpList;
        ExpressPhoneActivity.setExpressMap(activity, new HashMap());
        // The array is as long as the list and stays null at every row that does not start a new
        // letter.
        ExpressPhoneActivity.setLetters(activity, new String[corpList.size()]);
        // Remember the first position of each initial letter for the side index
        for( int i = 0; i < corpList.size(); i++ ) {
            String currentName = (String) ((Map) corpList.get(i)).get("corpName");
            String currentFirstLetter = ExpressPhoneActivity.toPinyin(currentName).substring(0, 1);
            String previousName;
            String previousFirstLetter;
            if( i - 1 >= 0 ) {
                previousName = (String) ((Map) corpList.get(i - 1)).get("corpName");
                previousName = ExpressPhoneActivity.toPinyin(previousName);
                previousFirstLetter = previousName.substring(0, 1);
            } else {
                // Comparing row 0 with a space makes it always start a group, unless its own first
                // letter is a space.
                previousFirstLetter = " ";
            }
            if( !previousFirstLetter.equals(currentFirstLetter) ) {
                previousName = (String) ((Map) corpList.get(i)).get("corpName");
                previousName = ExpressPhoneActivity.toPinyin(previousName);
                previousFirstLetter = previousName.substring(0, 1);
                ExpressPhoneActivity.getExpressMap(activity).put(previousFirstLetter, i);
                ExpressPhoneActivity.getLetters(activity)[i] = previousFirstLetter;
            }
        }
    }

    public int getCount() {
        return corpList.size();
    }

    /**
     * Rows are not exposed through getItem, which always returns null; getItemId is simply the
     * position.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        PhoneViewHolder holder;
        if( convertView == null ) {
            holder = new PhoneViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.bottombar_expresslist_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.exp_list_item_name);
            holder.telView = (TextView) convertView.findViewById(R.id.exp_list_item_logo_text);
            holder.logoView = (ImageView) convertView.findViewById(R.id.exp_list_item_logo);
            convertView.setTag(holder);
        } else {
            holder = (PhoneViewHolder) convertView.getTag();
        }
        holder.nameView.setText((CharSequence) ((Map) corpList.get(position)).get("corpName"));
        holder.telView.setText((CharSequence) ((Map) corpList.get(position)).get("corpTel"));
        String code = (String) ((Map) corpList.get(position)).get("corpCode");
        ApplicationInfo appInfo = activity.getApplicationInfo();
        // getIdentifier returns 0 when the app package has no drawable with that name, and a 0
        // selects the default logo below.
        int resID = activity.getResources().getIdentifier(code, "drawable", appInfo.packageName);
        if( resID == 0 ) {
            holder.logoView.setImageResource(R.drawable.courier_deafult);
        } else {
            holder.logoView.setImageResource(resID);
        }
        return convertView;
    }
 }
