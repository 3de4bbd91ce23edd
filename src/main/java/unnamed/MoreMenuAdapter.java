/*
 * List adapter for the More screen's menu, backed by the label array passed in. Each row is a
 * menu_item layout whose text view shows one label, and its background is chosen by the row's
 * place in the list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miletra.ckd.R;
import com.miletra.ckd.activity.MoreActivity;

public class MoreMenuAdapter extends BaseAdapter {
	final MoreActivity activity;
	private LayoutInflater inflater;
    private String [] labels ; 
    
	public MoreMenuAdapter(MoreActivity activity,String [] labels) {
		super();
		this.activity = activity;
		    inflater = LayoutInflater.from(activity);
		    this.labels = labels;
	}
	
	 private void setItemBackground(View convertView, int styleId) {
	        convertView.setBackgroundDrawable(activity.getResources().getDrawable(styleId));
	 }
	 
	 
	@Override
	public int getCount() {
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
	    return labels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 View layoutView = inflater.inflate(R.layout.menu_item, null);
		    
	     TextView tv = (TextView)layoutView.findViewById(R.id.text);   
	     tv.setText(labels[position]);
	   
	     // A single row gets the bottom focus background. Otherwise the first row gets the top
	     // background, the last row gets the bottom one, and middle rows keep the layout's own.
	     // For example, with 4 labels, position 0 gets the top background, 3 gets the bottom one,
	     // and 1 and 2 are left unchanged.
	     if (labels.length == 1) {
	            setItemBackground(layoutView, R.drawable.list_selector_background_focus_bottom);
	        } else {
	            if (position == 0) {
	                setItemBackground(layoutView, R.drawable.list_selector_background_focus_top);
	            } else if (position == labels.length-1) {
	                setItemBackground(layoutView, R.drawable.list_selector_background_bottom);
	            }
	        }
	
		    return layoutView;

	}
}
