package com.miletra.ckd.utils;

import java.io.Serializable;
import java.util.Map;

import unnamed.ProgressListener;

/**
 * 下载任务
 */
public class AsyncDownload$DownloadTask implements Serializable {

	/**
	 * A fixed UID keeps the serialized form stable when compatible changes are made.
	 */
	private static final long serialVersionUID = 1L;

	private Map params; // 如果是Http/Https请求，此处就是GET/POST请求的参数
	private String downloadUrl; // 完成的HTTP/HTTPS/FTP/FTPS的路径
	/**
	 * Set from the response length, so it can be -1.
	 */
	private long totalSize; // 文件总大小
	/**
	 * The pause, running and stop flags are set one way only. This class never clears them.
	 */
	private boolean isPause; // 任务是否被暂停
	/**
	 * Holds bytes from the current run only, not the size of the whole file.
	 */
	private long downSize; // 已经下载文件的大小
	private String savePath; // 保存路径
	private ProgressListener mOnProgressUpdate;
	private boolean isRunning;
	private boolean isStop;
	private Object tag;

	public static String savePathOf(AsyncDownload$DownloadTask task) {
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
