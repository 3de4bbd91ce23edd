/*
 * Turns download messages into broadcasts. It reads the DownloadTask from msg.obj, tells the
 * task's progress listener about progress or completion, and sends an update broadcast whose
 * status extra depends on msg.what. On completion it also sends a finish broadcast carrying the
 * save path, then passes the file to FileUtils.installApk.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.miletra.ckd.utils.AsyncDownload;
import com.miletra.ckd.utils.AsyncDownload.DownloadTask;

@SuppressLint("HandlerLeak")
public class DownloadHandler extends Handler {
	final AsyncDownload downloader;

	public DownloadHandler(AsyncDownload downloader) {
		super();
		this.downloader = downloader;
	}

	@Override
	public void handleMessage(Message msg) {
		DownloadTask task = (DownloadTask) msg.obj;
		ProgressListener progressListener = task.getOnProgressUpdate();
		Intent intent = new Intent();
		intent.setAction("ciwong.DOWNLOAD_UPDATE_BROADCAST");
		intent.putExtra("DOWNLOAD_BROADCAST_DOWNLOAD_SIZE", task.getDownSize());
		intent.putExtra("DOWNLOAD_BROADCAST_DOWNLOAD_TOTAL_SIZE", task.getTotalSize());
		intent.putExtra("DOWNLOAD_BROADCAST_TAG", task.getTag() + "");
		// A what of 0 means progress and 1 means completion, and both store status as a boolean; 2
		// and 3 store status as the int 1 or 2. Any other value leaves status unset.
		switch (msg.what) {
		case 0:
			if (progressListener != null) {
				// Both sizes are divided by 1024 with truncation; for example 2047 becomes 1.
				progressListener.onProgress(task.getTotalSize() / 1024L,
						task.getDownSize() / 1024L, task.getTag());
			}
			intent.putExtra("status", false);
			break;
		case 1:
			if (progressListener != null) {
				progressListener.onResult(task.getTotalSize() / 1024L,
						task.getTag());
			}
			intent.putExtra("status", true);
			break;
		case 2:
			intent.putExtra("status", 1);
			break;
		case 3:
			intent.putExtra("status", 2);
			break;
		default:
			break;
		}
		if (intent != null) {
			AsyncDownload.getAppContext().sendBroadcast(intent);
			if (msg.what == 1) {
				// The same Intent is reused, so the finish broadcast also carries every extra of
				// the update broadcast.
				intent.setAction("ciwong.DOWNLOAD_UPDATE_BROADCAST_FINISH");
				intent.putExtra("DOWNLOAD_BROADCAST_TAG", task.getTag() + "");
				intent.putExtra("DOWNLOAD_BROADCAST_PACKGE_NAME",
						DownloadTask.savePathOf(task));
				AsyncDownload.getAppContext().sendBroadcast(intent);
				FileUtils.installApk(DownloadTask.savePathOf(task),
						AsyncDownload.getAppContext());
			}
		}
	}
}
