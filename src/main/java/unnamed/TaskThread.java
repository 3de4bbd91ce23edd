/*
 * Thread that runs one entry's download by passing its owner and the entry to
 * AsyncDownload.doDownload.
 */
package unnamed;

import com.miletra.ckd.utils.AsyncDownload;

class TaskThread extends Thread {
	final DownloadTaskEntry holder;

	TaskThread(DownloadTaskEntry holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		AsyncDownload.doDownload(holder.owner, holder);
	}
}
