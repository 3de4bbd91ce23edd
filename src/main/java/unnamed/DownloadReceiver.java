/*
 * Maps the int status extra of a received broadcast to a control call on the AsyncDownload task
 * named by the tag extra.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.miletra.ckd.utils.AsyncDownload;

public class DownloadReceiver extends BroadcastReceiver {
	final AsyncDownload downloader;

	public DownloadReceiver(AsyncDownload downloader) {
		super();
		this.downloader = downloader;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing status reads as 0, which does nothing, like any value outside 1 to 4.
		// Otherwise 1 pauses, 2 resumes, 3 cancels and 4 restarts.
		int status = intent.getIntExtra("status", 0);
		String tag = intent.getStringExtra("DOWNLOAD_BROADCAST_TAG");
		switch (status) {
		case 1:
			downloader.pauseTask(tag);
			break;
		case 2:
			downloader.resumeTask(tag);
			break;
		case 3:
			downloader.cancelTask(tag);
			break;
		case 4:
			downloader.restartTask(tag);
			break;
		default:
			break;
		}
	}
}
