/*
 * Starts one app's download when its start button is clicked. It makes sure the download directory
 * exists, marks the InfoBag with status 2 and switches the row to its progress layout. It then
 * starts an AsyncDownload that reports through DownloadCallbackAdapter, and binds the cancel
 * button to stop this download.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miletra.ckd.bean.InfoBag;
import com.miletra.ckd.utils.AsyncDownload;

import java.io.File;

class DownloadStartListener implements View.OnClickListener {
	final DownloadListAdapter adapter;

	private ProgressBar progressBar;
	private Button cancelButton;
	private TextView sizeView;
	private TextView percentView;
	private Button startButton;
	private int position;
	private InfoBag bag;

	public DownloadStartListener(final DownloadListAdapter adapter,
			int position, final Button startButton,
			final ProgressBar progressBar, final Button cancelButton,
			final TextView sizeView, final TextView percentView, InfoBag bag) {
		this.adapter = adapter;
		this.position = position;
		this.progressBar = progressBar;
		this.cancelButton = cancelButton;
		this.sizeView = sizeView;
		this.startButton = startButton;
		this.percentView = percentView;
		this.bag = bag;
	}

	@Override
	public void onClick(View view) {
		File dir = new File(ExpressApi.appDir + "/downloadapp");
		// mkdirs is reached only when the directory is missing; if it cannot be made, the click
		// does nothing.
		if (dir.exists() || dir.mkdirs()) {
			bag.setDownloadStatus(2);
			startButton.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);

			sizeView.setVisibility(View.GONE);
			cancelButton.setVisibility(View.VISIBLE);
			percentView.setVisibility(View.VISIBLE);
			// The URL and name come from adapter.items at the stored position, while the status is
			// set on bag. These are the same item only while the list is unchanged since getView.
			String url = adapter.items.get(position).getAppDownload();
			String appname = adapter.items.get(position).getAppName();

			// For example, an app named Foo saves to appDir/downloadapp/Foo.apk, and its name is
			// also the task tag used by DownloadStopListener.
			String savePath = dir + "/" + appname + ".apk";
			AsyncDownload downloader = AsyncDownload.getInstance();
			downloader.startDownload(url, null, savePath,
					new DownloadCallbackAdapter(this), appname);
			adapter.bindCancelListener(cancelButton, bag, progressBar,
					startButton, sizeView, percentView);
		}
	}
}
