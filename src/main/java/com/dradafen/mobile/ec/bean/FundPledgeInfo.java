/*
 * Holds one pledgeable holding as a plain mutable bean: an id, a display name, a type code, and
 * four doubles for the available amount, market value, loanable rate and maximum loan amount. Each
 * field is read and written only through its getter and setter, with no checks or derived values.
 */
package com.dradafen.mobile.ec.bean;

/**
 * 质押基金信息
 */
public class FundPledgeInfo {

	/**
	 * Code value for the fund case of type. It is not final and nothing in this class assigns it
	 * to type, so type stays null until setType runs.
	 */
	public static String TYPE_FUND = "0";

	private String id;

	private String fundNm;

	/**
	 * Like the other doubles this defaults to 0.0, so a zero here looks the same as a value that
	 * was never set.
	 */
	private double avaliable;

	private double marketValue;

	private double canLoanRate;

	private double maxLoanAmt;

	private String type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFundNm() {
		return fundNm;
	}

	public void setFundNm(String fundNm) {
		this.fundNm = fundNm;
	}

	public double getAvaliable() {
		return avaliable;
	}

	public void setAvaliable(double avaliable) {
		this.avaliable = avaliable;
	}

	public double getMarketValue() {
		return marketValue;
	}

	public void setMarketValue(double marketValue) {
		this.marketValue = marketValue;
	}

	public double getCanLoanRate() {
		return canLoanRate;
	}

	public void setCanLoanRate(double canLoanRate) {
		this.canLoanRate = canLoanRate;
	}

	public double getMaxLoanAmt() {
		return maxLoanAmt;
	}

	public void setMaxLoanAmt(double maxLoanAmt) {
		this.maxLoanAmt = maxLoanAmt;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}


}
