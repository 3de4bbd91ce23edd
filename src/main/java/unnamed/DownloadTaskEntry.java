/*
 * Per-task record for the download queue: it holds the task, its retry count, status flags and a
 * lazily made thread that runs this entry's download.
 */
package unnamed;

import com.miletra.ckd.utils.AsyncDownload;
import com.miletra.ckd.utils.AsyncDownload.DownloadTask;

public class DownloadTaskEntry {
	private DownloadTask task;
	/**
	 * Package-private so that DownloadWorker can read it directly when deciding to give up on a
	 * task.
	 */
	int retryCount;
	private boolean cancelled;
	private boolean suspended;
	private boolean ready;
	private boolean stopping;
	private boolean finished;
	private Object tag;
	private Thread thread;
	final AsyncDownload owner;

	public DownloadTaskEntry(AsyncDownload download) {
		owner = download;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public DownloadTask getTask() {
		return task;
	}

	public Object getTag() {
		return tag;
	}

	/**
	 * Creates a TaskThread on the first call and keeps it. A Java thread can start only once, so
	 * clearThread must run before a retry can get a fresh thread.
	 */
	public Thread getThread() {
		if (thread == null) {
			thread = new TaskThread(this);
		}
		return thread;
	}

	public void clearThread() {
		thread = null;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public void setTask(DownloadTask task) {
		this.task = task;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public boolean isRunning() {
		return thread == null ? false : thread.isAlive();
	}

	public void markReady() {
		ready = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void cancel() {
		cancelled = true;
	}

	public boolean isFinished() {
		return finished;
	}

	public void markFinished() {
		finished = true;
	}

	public void markStopping() {
		stopping = true;
	}

	public void resume() {
		suspended = false;
	}
}
