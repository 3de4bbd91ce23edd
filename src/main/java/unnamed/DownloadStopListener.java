/*
 * Stops one app's download on a click. It calls resumeTask and then stopTask on the AsyncDownload
 * task keyed by the app name, and deletes the apk at the path DownloadStartListener writes to. It
 * then switches the row back to its idle layout, marks the InfoBag with status 4 and broadcasts a
 * notice through the adapter's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miletra.ckd.bean.InfoBag;
import com.miletra.ckd.utils.AsyncDownload;

class DownloadStopListener implements View.OnClickListener {
	final DownloadListAdapter adapter;
	private final InfoBag bag;

	private final AsyncDownload downloader;
	private final View startButton;
	private final ProgressBar progressBar;
	private final View pauseButton;
	private final View openButton;
	private final TextView sizeView;

	DownloadStopListener(DownloadListAdapter adapter, InfoBag bag,
			AsyncDownload downloader, View startButton, ProgressBar progressBar,
			View pauseButton, View openButton, TextView sizeView) {
		this.adapter = adapter;
		this.bag = bag;
		this.downloader = downloader;
		this.startButton = startButton;
		this.progressBar = progressBar;
		this.pauseButton = pauseButton;
		this.openButton = openButton;
		this.sizeView = sizeView;
	}

	public void onClick(View v) {

		String appName = bag.getAppName();
		downloader.resumeTask(bag.getAppName());
		downloader.stopTask(bag.getAppName());
		// This path must match the one built in DownloadStartListener, which is dir + "/" +
		// appname + ".apk".
		String apkPath = ExpressApi.appDir + "/downloadapp" + "/" + appName
				+ ".apk";
		FileUtils.deleteFile(apkPath);
		startButton.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);

		pauseButton.setVisibility(View.VISIBLE);
		openButton.setVisibility(View.VISIBLE);
		sizeView.setVisibility(View.GONE);
		Intent intent = new Intent();
		// Status 4 makes getView show the start button again, the same as status 1.
		bag.setDownloadStatus(4);
		intent.setAction("com.ciwong.download.RECEIVER_DOWNLOAD_BROADCAST_NEW");
		adapter.activity.sendBroadcast(intent);
	}
}
