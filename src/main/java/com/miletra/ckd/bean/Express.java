/*
 * Mutable holder of one saved waybill record, with a getter and a setter for each of its four
 * strings.
 */
package com.miletra.ckd.bean;

/**
 * 保存的快递单(表kuaidi): name 快递公司, code 单号, mark 备注, danhao 快递公司代码
 */
public class Express {
	private String name;
	private String code;
	private String mark;
	private String danhao;

	public Express() {
	}

	/**
	 * Arguments run code, name, mark, danhao, not field order; a caller that passes the courier
	 * name first stores it as code.
	 */
	public Express(String code, String name, String mark, String danhao) {
		this.code = code;
		this.name = name;
		this.mark = mark;
		this.danhao = danhao;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public String getDanhao() {
		return danhao;
	}

	public void setDanhao(String danhao) {
		this.danhao = danhao;
	}
}
