/*
 * Polls the owner's task list about once a second, reporting live tasks to its handler, dropping
 * stalled ones and starting idle ones. Once the list is null or empty, it unregisters the owner's
 * receiver and clears the owner's worker reference.
 */
package unnamed;

import android.os.Message;

import com.miletra.ckd.utils.AsyncDownload;
import com.miletra.ckd.utils.AsyncDownload.DownloadTask;

public class DownloadWorker extends Thread {
	final AsyncDownload download;

	public DownloadWorker(AsyncDownload download) {
		this.download = download;
	}

	@Override
	public void run() {
		while (true) {
			if (AsyncDownload.getTasks(download) == null || AsyncDownload.getTasks(download).isEmpty())
				break;
			int runningCount, size;
			synchronized (AsyncDownload.getLock(download)) {
				size = AsyncDownload.getTasks(download).size();
				runningCount = 0;
			}
			for (int i = 0; i < size;) {
				DownloadTaskEntry taskEntry = (DownloadTaskEntry) AsyncDownload.getTasks(download).get(i++);
				DownloadTask task = taskEntry.getTask();
				// If the owner's isRunning is true, each entry in this pass is cancelled and none
				// is started.
				if (AsyncDownload.isRunning(download)) {
					taskEntry.cancel();
					continue;
				} else if (taskEntry.isRunning()) {
					++runningCount;
					taskEntry.setRetryCount(taskEntry.getRetryCount() + 1);
					Message msg = AsyncDownload.getHandler(download).obtainMessage(0);
					msg.obj = task;
					msg.sendToTarget();
				}
				// retryCount rises by one on each pass while the thread is alive, so about 16
				// one-second passes with zero bytes received lead here.
				if (taskEntry.retryCount > 15 && task.getDownSize() == 0) {
					taskEntry.cancel();
					AsyncDownload.doDropTask(download, taskEntry);
					AsyncDownload.doPutTask(download, taskEntry);
					// Reduces both i and size, so the next step rereads this index and the pass
					// ends one entry sooner.
					--i;
					--size;
					continue;
				} else {
					// For example, with A alive and B and C idle: A sets the count to 1, B starts
					// (count 2), and C waits for a later pass.
					if (runningCount <= 1) {
						synchronized (AsyncDownload.getLock(download)) {
							if (!taskEntry.isRunning() && !taskEntry.isCancelled()
									&& !taskEntry.isFinished()) {
								taskEntry.getThread().start();
								++runningCount;
							}
						}
					}
				}
			}

			try {
				sleep(1000L);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}

		}
		if (AsyncDownload.getReceiver(download) != null) {
			AsyncDownload.getAppContext().unregisterReceiver(AsyncDownload.getReceiver(download));
		}
		AsyncDownload.setDownloadThread(download, null);
	}
}
