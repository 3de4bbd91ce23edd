/*
 * Immutable version record from the server: a numeric version code, a package path, a display name
 * and a description, read through getters that keep the m prefix.
 */
package com.miletra.ckd.bean;

/**
 * 服务器上的最新版本信息
 */
public class UpdataSoftware {
	private int mVersionCode;
	private String mPath;
	private String mVersionName;
	private String mDesc;

	public UpdataSoftware(int versionCode, String path, String versionName, String desc) {
		this.mVersionCode = versionCode;
		this.mPath = path;
		this.mVersionName = versionName;
		this.mDesc = desc;
	}

	public int getmVersionCode() {
		return mVersionCode;
	}

	public String getmPath() {
		return mPath;
	}

	public String getmVersionName() {
		return mVersionName;
	}

	public String getmDesc() {
		return mDesc;
	}
}
