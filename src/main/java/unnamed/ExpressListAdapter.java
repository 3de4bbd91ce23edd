/*
 * Backs a list of express rows. Each entry in data is read as a HashMap whose corpName, mWaybill,
 * remark and corpCode values fill four text views of an inflated row, and whose flag value sets a
 * check box that is visible only when displayMode is 2. Row views are reused through a holder
 * stored as the view's tag. showPopup anchors the popup to a view of the host activity, so the
 * context passed in must be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miletra.ckd.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ExpressListAdapter extends BaseAdapter {
	private LayoutInflater inflater = null;
	private Context context;
	ArrayList data;	// 所有数据
	ArrayList cache;// 缓存
	int selected = 0;
	int displayMode; //为2时显示复选框
	PopupWindow popup;	//弹出框
	Map extras;
	View.OnClickListener checkListener;

	public ExpressListAdapter(ArrayList data, PopupWindow popup,Context context,int displayMode,View.OnClickListener checkListener) {
		this.context = context;
		this.data = data;
		this.displayMode = displayMode;
		this.checkListener = checkListener;
		this.popup = popup;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Does nothing if the popup is already showing; otherwise shows it at bottom centre over the
	 * ckdFindexpress view, with zero offsets.
	 */
	public void showPopup() {
		if(!popup.isShowing())
			popup.showAtLocation((View) ((Activity)context).findViewById(R.id.ckdFindexpress), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids shift whenever entries in data move.
		return position;
	}

	/**
	 * 加载子视图
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ChooseViewHolder holder;
		// A null convertView means no recycled row is available, so one is inflated and its child
		// views are looked up once into a new holder; recycled rows take the holder back from
		// their tag.
		if (convertView == null) {
			holder = new ChooseViewHolder(this);
			convertView = inflater.inflate(R.layout.form_adapter, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.ckdTitle);
			holder.detailView = (TextView) convertView.findViewById(R.id.ckdDetail);
			holder.timeView = (TextView) convertView.findViewById(R.id.ckdTime);
			holder.statusView = (TextView) convertView.findViewById(R.id.ckdStatus);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.ckdCheckbox);
			convertView.setTag(holder);
		} else {
			holder = (ChooseViewHolder)convertView.getTag();
		}
		
		//模式为2时显示复选框，否则隐藏
		if(displayMode == 2) {
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}
		
		holder.titleView.setText(((HashMap)data.get(position)).get("corpName").toString());
		holder.detailView.setText(((HashMap)data.get(position)).get("mWaybill").toString());
		holder.timeView.setText(((HashMap)data.get(position)).get("remark").toString());
		holder.statusView.setText(((HashMap)data.get(position)).get("corpCode").toString());
		// The box is checked only when flag equals the String "true"; a Boolean true stored under
		// flag would leave it unchecked.
		holder.checkBox.setChecked((((HashMap)data.get(position)).get("flag").equals("true")));
		
		cache = new ArrayList();
		// Every bind sets a new listener built from this adapter and the current position,
		// replacing the one left on a recycled row from its earlier position.
		holder.checkBox.setOnClickListener(new ChooseToggleListener(this, position));
		
		return convertView;
	}


}
