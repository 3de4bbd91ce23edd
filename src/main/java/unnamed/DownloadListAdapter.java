/*
 * Backs a ListView of downloadable apps from a list of InfoBag items. getView reuses row views
 * through a DownloadItemHolder and loads each icon through ImageLoader, with ListImageCallback
 * finding the ImageView by its URL tag. It then sets up the buttons from the item's download
 * status: status 1 or 4 wires the start button to DownloadStartListener, and status 2 wires the
 * cancel button through bindCancelListener. The helper classes read the activity, listView, items
 * and downloadListener fields.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miletra.ckd.R;
import com.miletra.ckd.bean.InfoBag;
import com.miletra.ckd.utils.AsyncDownload;

import java.util.List;

public class DownloadListAdapter extends ArrayAdapter<InfoBag> {
	Activity activity;
	ListView listView;
	List<InfoBag> items;
	/**
	 * DownloadCallbackAdapter reads this field and skips reporting while it is null.
	 */
	IntProgressListener downloadListener;

	private ImageLoader imageLoader;

	public DownloadListAdapter(Activity activity, List<InfoBag> items,
			ListView listView) {
		super(activity, 0, items);
		this.activity = activity;
		this.listView = listView;
		this.items = items;
		imageLoader = new ImageLoader();
	}

	/**
	 * These hold the views of whichever row getView bound last, and each call overwrites them.
	 */
	private Button actionButton;
	private Button cancelButton;
	private TextView sizeView;
	private TextView percentView;
	private TextView nameView;
	private ProgressBar progressBar;

	/**
	 * The DownloadStopListener constructor takes v, progressBar, sizeView, actionButton and
	 * speedView as its start, progress, pause, open and size views. A stop therefore hides v, the
	 * bar and speedView, and shows sizeView and actionButton.
	 */
	final void bindCancelListener(final View v, final InfoBag bag,
			final ProgressBar progressBar, final View actionButton,
			final View sizeView, final TextView speedView) {
		final AsyncDownload downloader = AsyncDownload.getInstance();
		v.setOnClickListener(new DownloadStopListener(this, bag, downloader, v,
				progressBar, sizeView, actionButton, speedView));
	}

	/**
	 * Counts the same list that was passed to super, so the count agrees with getItem.
	 */
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Activity activity = (Activity) getContext();
		LayoutInflater inflater = activity.getLayoutInflater();

		DownloadItemHolder holder = null;
		// The holder is stored under the R.id.wrong_username key because the plain tag of
		// convertView is later overwritten with the app name.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.class_mylist_downloading_app_item, null);
			holder = new DownloadItemHolder(convertView);
			convertView.setTag(R.id.wrong_username, holder);
		} else {
			holder = (DownloadItemHolder) convertView
					.getTag(R.id.wrong_username);
		}

		InfoBag bag = getItem(position);

		String imageUrl = bag.getAppImageUrl();
		ImageView imageView = holder.getIcon();
		// Tagging the ImageView with its URL lets ListImageCallback find it with findViewWithTag.
		// A recycled row gets the new URL, so a late image for the old URL no longer matches it.
		imageView.setTag(imageUrl);
		Drawable cachedImage = imageLoader.loadDrawable(imageUrl,
				new ListImageCallback(this));
		// When loadDrawable returns null the default icon is shown, and the callback may replace
		// it later.
		if (cachedImage == null) {
			imageView.setImageResource(R.drawable.defalut_app_icon);
		} else {
			imageView.setImageDrawable(cachedImage);
		}

		nameView = holder.getTitleView();
		TextView statusView = holder.getStatusView();
		nameView.setText(bag.getAppName());
		statusView.setText(String.valueOf(bag.getAppSize()));
		nameView.setTag(bag.getAppName());

		View imageDeleteView = convertView
				.findViewById(R.id.action_btn);

		imageDeleteView.setTag(position);

		convertView.setTag(bag.getAppName());
		actionButton = holder.getActionButton();
		percentView = holder.getSpeedView();
		sizeView = holder.getSizeView();
		sizeView.setTag(bag.getAppSize());
		percentView.setText(bag.getPercent() + "%");

		cancelButton = holder.getCancelButton();

		sizeView.setTag(bag.getAppSize());
		percentView = (TextView) convertView
				.findViewById(R.id.class_my_download_app_size);
		actionButton.setTag(bag.getAppDownload());
		progressBar = holder.getProgressBar();
		// Status 1 or 4 shows the size view and the start button. Status 2 shows the bar filled to
		// curSize out of totalSize, plus the cancel button. Any other status leaves the recycled
		// row's visibility as it was.
		if (bag.getDownloadStatus() == 1
				|| bag.getDownloadStatus() == 4) {
			progressBar.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setTag(bag.getAppDownload());

			percentView.setVisibility(View.GONE);
			sizeView.setVisibility(View.VISIBLE);
			actionButton
					.setOnClickListener(new DownloadStartListener(this,
							position, actionButton, progressBar, cancelButton,
							sizeView, percentView, bag));

		} else if (bag.getDownloadStatus() == 2) {
			sizeView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setMax(bag.getTotalSize());
			progressBar.setProgress(bag.getCurSize());
			actionButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.VISIBLE);
			bindCancelListener(cancelButton, bag, progressBar, actionButton,
					sizeView, percentView);
		}
		return convertView;
	}
}
