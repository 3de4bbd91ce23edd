/*
 * Holds one recommended app's fixed text, set once by the constructor, and its download progress,
 * which DownloadUpdateReceiver rewrites on each broadcast.
 */
package com.miletra.ckd.bean;

/**
 * 推荐应用及其下载状态: 1 未下载, 2 下载中, 4 已停止
 */
public class InfoBag {
	private String appName;
	private String appSize;
	private String appDownload;
	private String appImageUrl;
	/**
	 * Starts at 1, so a new bag reads as not yet downloaded.
	 */
	private int downloadStatus = 1;
	/**
	 * Byte counts are int; DownloadUpdateReceiver narrows its long sizes to fit them.
	 */
	private int totalSize;
	private int curSize;
	/**
	 * Whole percent as set by the caller; this class never derives it from curSize and totalSize.
	 */
	private int percent;

	public InfoBag(String appName, String appSize, String appDownload, String appImageUrl) {
		this.appName = appName;
		this.appSize = appSize;
		this.appDownload = appDownload;
		this.appImageUrl = appImageUrl;
	}

	public String getAppName() {
		return appName;
	}

	public String getAppSize() {
		return appSize;
	}

	public String getAppDownload() {
		return appDownload;
	}

	public String getAppImageUrl() {
		return appImageUrl;
	}

	public int getDownloadStatus() {
		return downloadStatus;
	}

	public void setDownloadStatus(int downloadStatus) {
		this.downloadStatus = downloadStatus;
	}

	public int getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	public int getCurSize() {
		return curSize;
	}

	public void setCurSize(int curSize) {
		this.curSize = curSize;
	}

	public int getPercent() {
		return percent;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}
}
