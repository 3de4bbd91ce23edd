/*
 * Single shared download queue. enqueue wraps each DownloadTask in a DownloadTaskEntry, stores it
 * in the ordered tasks list and in taskMap under its tag, and on first use starts one
 * DownloadWorker thread and registers the broadcast receiver. download streams an HTTP GET into
 * the task's save path, appending after bytes already on disk, and checks the entry's flags after
 * each chunk. Results go to the handler as codes 1, 2 or 3. Completed and stopped entries are
 * removed, while paused ones stay queued. setAppContext must be called before the first enqueue.
 */
package com.miletra.ckd.utils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;

import unnamed.DownloadHandler;
import unnamed.DownloadReceiver;
import unnamed.DownloadTaskEntry;
import unnamed.DownloadWorker;
import unnamed.HttpRequests;
import unnamed.ProgressListener;

public class AsyncDownload {

	/**
	 * Registered on the first enqueue, with the "com.ciwong.student" permission, so only
	 * broadcasts from senders holding it are delivered.
	 */
	private BroadcastReceiver receiver = new DownloadReceiver(this); // 广播接收器(接收诸如分享通知，下载任务调度)
	private static Context appContext; // Application Context
	/**
	 * Null until the first enqueue; once set, enqueue starts no further worker.
	 */
	private Thread downloadThread; // 下载线程
	/**
	 * Keyed by tag and created lazily in enqueue. cancelTask, pauseTask, resumeTask, stopTask and
	 * restartTask dereference it, so they need at least one enqueue first.
	 */
	private Map taskMap; // 任务Map
	private List tasks; // 任务列表
	private boolean running; // 子线程是否正常运行
	/**
	 * Guards tasks and taskMap, which are always changed together, and most entry state changes.
	 */
	private Object lock = new Object(); // 同步锁
	private static AsyncDownload instance;
	private Handler handler = new DownloadHandler(this); // Handler线程通讯

	private AsyncDownload() {
	}

	public static Context getAppContext() {
		return appContext;
	}

	public static AsyncDownload getInstance() {
		if (instance == null)
			instance = new AsyncDownload();
		return instance;
	}

	public static void setAppContext(Context context) {
		appContext = context;
	}

	/**
	 * Static accessors that take the instance as an argument and expose its private methods and
	 * fields outside the class.
	 */
	public static void doDownload(AsyncDownload async,
			DownloadTaskEntry taskEntry) {
		async.download(taskEntry);
	}

	public static void setDownloadThread(AsyncDownload async, Thread thread) {
		async.downloadThread = thread;
	}

	public static boolean isRunning(AsyncDownload async) {
		return async.running;
	}

	public static void doDropTask(AsyncDownload async,
			DownloadTaskEntry taskEntry) {
		async.dropTask(taskEntry);
	}

	public static void doPutTask(AsyncDownload async,
			DownloadTaskEntry taskEntry) {
		async.putTask(taskEntry);
	}

	public static Object getLock(AsyncDownload async) {
		return async.lock;
	}

	public static List getTasks(AsyncDownload async) {
		return async.tasks;
	}

	public static Handler getHandler(AsyncDownload async) {
		return async.handler;
	}

	public static BroadcastReceiver getReceiver(AsyncDownload async) {
		return async.receiver;
	}

	/**
	 * Missing paths and directories count as 0 bytes, so download then skips nothing in the body.
	 */
	private long fileLength(String path) {
		File file = new File(path);
		if (!file.exists() || file.isDirectory())
			return 0;
		else {
			return file.length();
		}
	}

	/**
	 * Only builds the task. savePath stays null, so download writes no file for it unless a path
	 * is set before enqueue.
	 */
	public DownloadTask createTask(String downloadUrl, Map params,
			ProgressListener mOnProgressUpdate, Object tag) {
		DownloadTask task = new DownloadTask();
		task.setDownloadUrl(downloadUrl);
		task.setParams(params);
		task.setTag(tag);
		task.setOnProgressUpdate(mOnProgressUpdate);
		return task;
	}

	/**
	 * Returns the task even when enqueue ignores it because of a duplicate tag.
	 */
	public DownloadTask startDownload(String downloadUrl, Map params,
			String savePath, ProgressListener listener, Object tag) {
		DownloadTask downloadTask = createTask(downloadUrl, params, listener,
				tag);
		downloadTask.setSavePath(savePath);
		enqueue(downloadTask);
		return downloadTask;
	}

	/**
	 * 添加下载任务
	 * 
	 * @param task
	 */
	@SuppressLint("HandlerLeak")
	public void enqueue(DownloadTask task) {
		// A tag still in taskMap is silently ignored, so each tag can be queued only once until
		// its entry is dropped. HashMap accepts null, so this applies to one null tag as well.
		if (taskMap == null || !taskMap.containsKey(task.getTag())) {
			DownloadTaskEntry taskEntry = new DownloadTaskEntry(this);
			taskEntry.setTask(task);
			if (taskMap == null)
				taskMap = new HashMap();
			if (tasks == null)
				tasks = new ArrayList();
			taskEntry.setTag(task.getTag());
			// The list and the map change in a single locked block, so no reader holding lock sees
			// an entry in one but not the other.
			synchronized (lock) {
				tasks.add(taskEntry);
				taskMap.put(taskEntry.getTag(), taskEntry);
			}
			if (downloadThread == null) {
				downloadThread = new DownloadWorker(this);
				downloadThread.start();
				IntentFilter filter = new IntentFilter();
				filter.addAction("com.ciwong.download.RECEIVER_DOWNLOAD_BROADCAST");
				appContext.registerReceiver(receiver, filter,
						"com.ciwong.student", null);
			}
			// Sent for every accepted task, after the worker has been started.
			Intent intent = new Intent();
			intent.setAction("com.ciwong.download.RECEIVER_DOWNLOAD_BROADCAST_NEW");
			appContext.sendBroadcast(intent);
		}
	}

	/**
	 * 取消任务
	 * 
	 * @param tag
	 */
	public void cancelTask(Object tag) {
		DownloadTaskEntry taskEntry = (DownloadTaskEntry) taskMap.get(tag);
		if (taskEntry != null) {
			synchronized (lock) {
				taskEntry.markStopping();
			}
		}
	}

	/**
	 * 继续任务
	 * 
	 * @param tag
	 */
	public void resumeTask(Object tag) {
		// Unlike the other controls, this locks the entry's own thread object rather than lock.
		DownloadTaskEntry taskEntry = (DownloadTaskEntry) taskMap.get(tag);
		if (taskEntry != null) {
			synchronized (taskEntry.getThread()) {
				taskEntry.cancel();
			}
		}
	}

	/**
	 * 暂停任务
	 * 
	 * @param tag
	 */
	public void pauseTask(Object tag) {
		DownloadTaskEntry taskEntry = (DownloadTaskEntry) taskMap.get(tag);
		if (taskEntry != null) {
			synchronized (lock) {
				taskEntry.markFinished();
			}
		}
	}

	private void dropTask(DownloadTaskEntry entry) {
		synchronized (lock) {
			taskMap.remove(entry.getTag());
			tasks.remove(entry);
		}
	}

	private void putTask(DownloadTaskEntry entry) {
		synchronized (lock) {
			taskMap.put(entry.getTag(), entry);
			tasks.add(entry);
		}
	}

	/**
	 * 停止任务
	 * 
	 * @param taskId
	 */
	public void stopTask(Object taskId) {
		DownloadTaskEntry taskEntry = (DownloadTaskEntry) taskMap.get(taskId);
		if (taskEntry != null) {
			synchronized (lock) {
				taskEntry.markStopping();
			}
		}
	}

	/**
	 * 重新启动任务
	 * 
	 * @param taskId
	 */
	public void restartTask(Object taskId) {
		// Calls resume on the entry without taking lock.
		DownloadTaskEntry taskEntry = (DownloadTaskEntry) taskMap.get(taskId);
		if (taskEntry != null) {
			taskEntry.resume();
		}
	}

	/**
	 * Blocks on the calling thread for the whole transfer.
	 */
	private void download(DownloadTaskEntry taskEntry) {
		long downSize = 0;
		DownloadTask task = taskEntry.getTask();
		if (task != null) {
			GetMethod getMethod = HttpRequests.buildGetMethod(null,
					task.getDownloadUrl());
			HttpClient httpClient = new HttpClient();
			// Integer.MAX_VALUE ms is about 24.8 days, so connecting effectively waits without
			// limit.
			httpClient.setConnectionTimeout(Integer.MAX_VALUE);
			try {
				httpClient.executeMethod(getMethod);
				task.setRunning();
				// For any other status nothing is read, the entry stays queued, and no message or
				// listener call follows, only the clearThread step at the end.
				if (getMethod.getStatusCode() == 200) {
					InputStream iStream = getMethod.getResponseBodyAsStream();
					int readLength = 0;
					// 1: 下载完成, 2: 已暂停, 3: 已停止
					int messageCode;
					if (task.getSavePath() != null) {
						File file = new File(task.getSavePath());
						// Opened in append mode: the bytes already in savePath are skipped in the
						// body, and the rest follows them.
						FileOutputStream os = new FileOutputStream(file, true);
						// getResponseContentLength gives -1 when the length is unknown, and that
						// value is stored as is.
						task.setTotalSize(getMethod.getResponseContentLength());
						long existing = fileLength(task.getSavePath());
						byte[] buf = new byte[1024];
						// skip may return fewer bytes than asked. For 3000 bytes on disk it may
						// skip 2048, then 952. The loop ends at 0 remaining or when skip returns 0
						// at stream end.
						for (long skipped; existing > 0 && (skipped = iStream.skip(existing)) > 0;) {
							existing -= skipped;
						}
						messageCode = 1;
						while ((readLength = iStream.read(buf)) > 0) {
							os.write(buf, 0, readLength);
							// Counts only bytes written in this call. After resuming with 3000
							// bytes on disk and reading 1024 more, downSize is 1024.
							downSize += readLength;
							task.setDownSize(downSize);
							// Checked after each chunk is written, so a pause or stop acts within
							// one 1 KB buffer and the chunk already written stays in the file.
							if (taskEntry.isFinished()) {
								task.pause();
								messageCode = 2;
								break;
							} else if (taskEntry.isCancelled()) {
								task.stop();
								messageCode = 3;
								break;
							}
						}
						os.flush();
						os.close();
						// A finished body is closed normally; otherwise abort drops the connection
						// instead of reading the rest.
						if (messageCode == 1) {
							iStream.close();
						} else {
							getMethod.abort();
						}
						Message message = handler.obtainMessage(messageCode);
						message.obj = task;
						message.sendToTarget();
					} else {
						// With no save path the body is never read, yet the task counts as
						// complete. It is dropped, and the listener gets the unset totalSize of 0.
						messageCode = 1;
					}
					// Paused entries (code 2) stay in taskMap and tasks so the tag-based controls
					// can still find them.
					if (messageCode == 3 || messageCode == 1) {
						dropTask(taskEntry);
					}
					// Runs on the download thread, only after a completed transfer.
					if (task.getOnProgressUpdate() != null
							&& messageCode == 1) {
						task.getOnProgressUpdate().onResult(
								task.getTotalSize(), task.getTag());
					}
				}
			} catch (Exception e) {
				// Any network or file failure leaves the entry queued and marked ready, and sends
				// no handler message.
				taskEntry.markReady();
				e.printStackTrace();
			} finally {
				if (getMethod != null) {
					getMethod.releaseConnection();
					getMethod.recycle();
				}
			}
		}
		// Runs for every outcome, including a null task, so the entry no longer holds a thread.
		synchronized (lock) {
			taskEntry.clearThread();
		}
	}

	/**
	 * 下载任务
	 */
	public static class DownloadTask implements Serializable {

		private static final long serialVersionUID = 1L;

		private Map params; // 如果是Http/Https请求，此处就是GET/POST请求的参数
		private String downloadUrl; // 完成的HTTP/HTTPS/FTP/FTPS的路径
		private long totalSize; // 文件总大小
		/**
		 * Once set, it stays true for this object, because the class has no method that clears it.
		 */
		private boolean isPause; // 任务是否被暂停
		private long downSize; // 已经下载文件的大小
		private String savePath; // 保存路径
		/**
		 * Serializing a task also serializes params, this listener and tag, and it fails with
		 * NotSerializableException unless their runtime classes are serializable.
		 */
		private ProgressListener mOnProgressUpdate;
		private boolean isRunning;
		private boolean isStop;
		private Object tag;

		public static String savePathOf(DownloadTask task) {
			return task.savePath;
		}

		public long getDownSize() {
			return downSize;
		}

		public String getDownloadUrl() {
			return downloadUrl;
		}

		public ProgressListener getOnProgressUpdate() {
			return mOnProgressUpdate;
		}

		public Map getParams() {
			return params;
		}

		public String getSavePath() {
			return savePath;
		}

		public Object getTag() {
			return tag;
		}

		public long getTotalSize() {
			return totalSize;
		}

		public boolean isPause() {
			return isPause;
		}

		public boolean isRunning() {
			return isRunning;
		}

		public boolean isStop() {
			return isStop;
		}

		public void pause() {
			this.isPause = true;
		}

		public void setDownSize(long downSize) {
			this.downSize = downSize;
		}

		public void setDownloadUrl(String downloadUrl) {
			this.downloadUrl = downloadUrl;
		}

		public void setOnProgressUpdate(ProgressListener mOnProgressUpdate) {
			this.mOnProgressUpdate = mOnProgressUpdate;
		}

		public void setParams(Map params) {
			this.params = params;
		}

		public void setRunning() {
			this.isRunning = true;
		}

		public void setSavePath(String savePath) {
			this.savePath = savePath;
		}

		public void setTag(Object tag) {
			this.tag = tag;
		}

		public void setTotalSize(long totalSize) {
			this.totalSize = totalSize;
		}

		public void stop() {
			this.isStop = true;
		}
	}
}
