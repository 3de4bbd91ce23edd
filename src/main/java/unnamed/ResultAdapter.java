/*
 * List adapter with one row per map in items, putting each map's time and detail entries into the
 * two text views of a history item layout.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miletra.ckd.R;

import java.util.List;
import java.util.Map;

public class ResultAdapter extends BaseAdapter{
        private Context context;
        private List items;
        
        
 
        /**
         * items is kept, not copied; each element must be a Map with non-null time and detail
         * entries, or getView throws.
         */
        public ResultAdapter(Context context,List items) {
                super();
                this.context=context;
                this.items=items;
                
        }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        // Returns the position itself, not the row's map; callers that want the data must index
        // items.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
       // A recycled row is reused as it is and both of its texts are reset, so no old text
       // remains.
       if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the layout root's own layout parameters are not
            // applied.
            convertView = inflater.inflate(R.layout.list_body_history_item,
                    null);
        
       }
       TextView timeView = (TextView) convertView
                .findViewById(R.id.body_history_item_timer);
       TextView detailView=(TextView) convertView
       		.findViewById(R.id.body_history_item_detail);
       
       // toString means the values need not be Strings; a Long time, for example, shows as its
       // digits.
       String time=((Map)items.get(position)).get("time").toString();
       String detail=((Map)items.get(position)).get("detail").toString();   
       
       timeView.setText(time);
       detailView.setText(detail);
      
      return convertView;
}

}
