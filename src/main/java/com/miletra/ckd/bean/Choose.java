/*
 * Holder of a courier's name and code; both are set only by the two-argument constructor, and the
 * empty one leaves them null.
 */
package com.miletra.ckd.bean;

/**
 * 收藏的快递公司(表choose)
 */
public class Choose {
	private String corpName;
	private String corpCode;

	public Choose() {
	}

	public Choose(String corpName, String corpCode) {
		this.corpName = corpName;
		this.corpCode = corpCode;
	}

	public String getCorpName() {
		return corpName;
	}

	public String getCorpCode() {
		return corpCode;
	}
}
