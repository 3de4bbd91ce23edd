/*
 * Mutable holder of one cached query record: a time and a detail string, when it was cached, the
 * courier's name and code, and a message. A field that a constructor does not take stays null, so
 * the one-argument form gives a record with only cachetime set. The six-argument constructor takes
 * its values in field order.
 */
package com.miletra.ckd.bean;

/**
 * 缓存的查询记录(表kdresult)
 */
public class Kd_result {
	private String time;
	private String detail;
	private String cachetime;
	private String corpName;
	private String corpCode;
	private String message;

	public Kd_result() {
	}

	public Kd_result(String cachetime) {
		this.cachetime = cachetime;
	}

	public Kd_result(String time, String detail, String cachetime, String corpName, String corpCode, String message) {
		this.time = time;
		this.detail = detail;
		this.cachetime = cachetime;
		this.corpName = corpName;
		this.corpCode = corpCode;
		this.message = message;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getCachetime() {
		return cachetime;
	}

	public void setCachetime(String cachetime) {
		this.cachetime = cachetime;
	}

	public String getCorpName() {
		return corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	public String getCorpCode() {
		return corpCode;
	}

	public void setCorpCode(String corpCode) {
		this.corpCode = corpCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
