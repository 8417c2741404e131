/*
 * Describes one in-transit movement for display: a title and an amount, then a date, a title and
 * an operation code for each of the from and to ends. The amount and dates are strings, so no
 * arithmetic or date logic happens here. fromOperate and toOperate are ints meant to hold one of
 * the OPERATE_CODE constants.
 */
package com.dradafen.mobile.ec.bean;

/**
 * 在途钱包信息
 */
public class InTransitInfo {
	private String title;
	private String amount;
	private String fromDate;
	private String fromTitle;
	private String toDate;
	private String toTitle;
	private int fromOperate;
	private int toOperate;

	/**
	 * Codes 1 to 5 for fromOperate and toOperate. An unset int field reads 0, which matches none
	 * of them, so 0 can mark a missing code.
	 */
	public static final int OPERATE_CODE_XJB = 1;
	public static final int OPERATE_CODE_FUND = 2;
	public static final int OPERATE_CODE_FINANCIAL = 3;
	public static final int OPERATE_CODE_TOPFINANCIAL = 4;
	public static final int OPERATE_CODE_BANK = 5;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getFromTitle() {
		return fromTitle;
	}

	public void setFromTitle(String fromTitle) {
		this.fromTitle = fromTitle;
	}

	public String getToDate() {
		return toDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public String getToTitle() {
		return toTitle;
	}

	public void setToTitle(String toTitle) {
		this.toTitle = toTitle;
	}

	public int getFromOperate() {
		return fromOperate;
	}

	public void setFromOperate(int fromOperate) {
		this.fromOperate = fromOperate;
	}

	public int getToOperate() {
		return toOperate;
	}

	public void setToOperate(int toOperate) {
		this.toOperate = toOperate;
	}

}
