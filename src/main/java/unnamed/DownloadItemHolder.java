/*
 * Holds one list row's view and looks up each child widget the first time it is asked for, caching
 * it so later calls skip findViewById. The row view is fixed at construction, and all getters
 * search inside it.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miletra.ckd.R;

public class DownloadItemHolder {
	/**
	 * Every lookup searches this view. A child missing from its layout stays null and is searched
	 * for again on each call.
	 */
	private View itemView;
	private Button actionButton;
	private ImageView icon;
	private ProgressBar progressBar;
	private TextView titleView;
	private Button cancelButton;
	private TextView speedView;
	private TextView statusView;
	private TextView sizeView;

	public DownloadItemHolder(View itemView) {
		this.itemView = itemView;
	}

	/**
	 * All getters follow this lazy pattern and cast to the widget type, so a layout id bound to
	 * another widget type throws ClassCastException.
	 */
	public Button getActionButton() {
		if (actionButton == null) {
			actionButton =
				(Button) itemView.findViewById(R.id.btnAction);
		}
		return actionButton;
	}

	public ImageView getIcon() {
		if (icon == null) {
			icon =
				(ImageView) itemView.findViewById(R.id.ivIcon);
		}
		return icon;
	}

	public ProgressBar getProgressBar() {
		if (progressBar == null) {
			progressBar =
				(ProgressBar) itemView.findViewById(R.id.pbProgress);
		}
		return progressBar;
	}

	public TextView getTitleView() {
		if (titleView == null) {
			titleView =
				(TextView) itemView.findViewById(R.id.tvTitle);
		}
		return titleView;
	}

	public Button getCancelButton() {
		if(cancelButton == null) {
			cancelButton =
				(Button) itemView.findViewById(R.id.btnCancel);
		}
		return cancelButton;
	}

	public TextView getSpeedView() {
		if(speedView == null) {
			speedView = 
				(TextView) itemView.findViewById(R.id.tvSpeed);
		}
		return speedView;
	}

	public TextView getStatusView() {
		if(statusView == null) {
			statusView = 
				(TextView) itemView.findViewById(R.id.tvStatus);
		}
		return statusView;
	}

	public TextView getSizeView() {
		if(sizeView == null) {
			sizeView = 
				(TextView) itemView.findViewById(R.id.tvStatus);
		}
		return sizeView;
	}
}
