/*
 * Serializable record of one DQB holding. It extends DQBBriefInfo's id and name with share amount,
 * incomes, maturity total, interest dates, trade date, hold status, expected yield and period. The
 * status codes "1" to "4" are public constants, but holdStatus is a free String and nothing here
 * ties it to them.
 */
package com.dradafen.mobile.ec.bean;

public class DQBAssetsInfo extends DQBBriefInfo {
	/**
	 * Serialization checks this value together with DQBBriefInfo's, so changing either one breaks
	 * stored DQBAssetsInfo data.
	 */
	private static final long serialVersionUID = -4615890191747399478L;

	/**
	 * These are plain String codes; test values against them with equals.
	 */
	public final static String STATUS_HOLDING = "1"; // 持有
	public final static String STATUS_PURCHASE = "2"; // 购买
	public final static String STATUS_IN_FLOAT_DUE = "3";
	public final static String STATUS_DUE = "4"; // 到期
	
	// 份额
	private double mount;
	// 累计收益
	private double totalIncome;
	// 当日收益
	private double currentIncome;
	// 到期总金额
	private double dueTotalAmt;
	// 下次结息日
	private String sdNextCarryDate;
	// 起息日
	private String sdCarryDate;
	// 交易日期
	private String transDate;
	// 持有状态
	private String holdStatus;
	// 预期收益率
	private String expectYield;
	// 投资期限
	private String investPeriod;
	
	public double getDueTotalAmt() {
		return dueTotalAmt;
	}
	public void setDueTotalAmt(double dueTotalAmt) {
		this.dueTotalAmt = dueTotalAmt;
	}
	public String getHoldStatus() {
		return holdStatus;
	}
	public void setHoldStatus(String holdStatus) {
		this.holdStatus = holdStatus;
	}
	/**
	 * expectYield is kept as a String here, unlike DQBProductDetailInfo's double expectYieldRat,
	 * and no conversion happens between them.
	 */
	public String getExpectYield() {
		return expectYield;
	}
	public void setExpectYield(String expectYield) {
		this.expectYield = expectYield;
	}
	/**
	 * All four amount fields default to 0.0 until set.
	 */
	public double getMount() {
		return mount;
	}
	public void setMount(double mount) {
		this.mount = mount;
	}
	public double getCurrentIncome() {
		return currentIncome;
	}
	public void setCurrentIncome(double currentIncome) {
		this.currentIncome = currentIncome;
	}
	public double getTotalIncome() {
		return totalIncome;
	}
	public void setTotalIncome(double totalIncome) {
		this.totalIncome = totalIncome;
	}
	public String getSdCarryDate() {
		return sdCarryDate;
	}
	public void setSdCarryDate(String sdCarryDate) {
		this.sdCarryDate = sdCarryDate;
	}
	public String getSdNextCarryDate() {
		return sdNextCarryDate;
	}
	public void setSdNextCarryDate(String sdNextCarryDate) {
		this.sdNextCarryDate = sdNextCarryDate;
	}
	public String getTransDate() {
		return transDate;
	}
	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}
	public String getInvestPeriod() {
		return investPeriod;
	}
	public void setInvestPeriod(String investPeriod) {
		this.investPeriod = investPeriod;
	}
}
