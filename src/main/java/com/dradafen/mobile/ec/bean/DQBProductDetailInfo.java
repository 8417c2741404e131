/*
 * Serializable full view of one DQB product. It extends DQBProductInfo's sale summary with
 * customer type, purchase cap, interest dates, a numeric expected yield, detail text, income and
 * transfer rules, transfer date, rangeAmt and remaining amount. The chain has three levels with
 * DQBBriefInfo at the root, so one object carries the id, name, sale status and these details
 * together.
 */
package com.dradafen.mobile.ec.bean;

public class DQBProductDetailInfo extends DQBProductInfo {
	private static final long serialVersionUID = -5259616072943904640L;

	// 客户类型
	private String custType;
	// 最高购买金额
	private double maxBuyAmt;
	// 起息日
	private String sdCarryDate;
	// 下次结息日
	private String sdNextCarryDate;
	// 预期收益率
	private double expectYieldRat;
	// 详情内容
	private String detailContents;
	// 收益计算方式
	private String incomeRule;
	// 转让规则
	private String transferRule;
	// 转让日期
	private String transferDate;
	/**
	 * rangeAmt is a boxed Integer and stays null until set; unboxing it into an int then throws
	 * NullPointerException.
	 */
	private Integer rangeAmt;
	private double remainAmt;
	
	public String getCustType() {
		return custType;
	}
	public void setCustType(String custType) {
		this.custType = custType;
	}
	/**
	 * maxBuyAmt defaults to 0.0 like the inherited minBuyAmt, so an unset cap reads as zero.
	 */
	public double getMaxBuyAmt() {
		return maxBuyAmt;
	}
	public void setMaxBuyAmt(double maxBuyAmt) {
		this.maxBuyAmt = maxBuyAmt;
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
	/**
	 * Separate from the inherited String expectYield; setting one leaves the other unchanged.
	 */
	public double getExpectYieldRat() {
		return expectYieldRat;
	}
	public void setExpectYieldRat(double expectYieldRat) {
		this.expectYieldRat = expectYieldRat;
	}
	public String getDetailContents() {
		return detailContents;
	}
	public void setDetailContents(String detailContents) {
		this.detailContents = detailContents;
	}
	public String getIncomeRule() {
		return incomeRule;
	}
	public void setIncomeRule(String incomeRule) {
		this.incomeRule = incomeRule;
	}
	public String getTransferRule() {
		return transferRule;
	}
	public void setTransferRule(String transferRule) {
		this.transferRule = transferRule;
	}
	public String getTransferDate() {
		return transferDate;
	}
	public void setTransferDate(String transferDate) {
		this.transferDate = transferDate;
	}
	public Integer getRangeAmt() {
		return rangeAmt;
	}
	public void setRangeAmt(Integer rangeAmt) {
		this.rangeAmt = rangeAmt;
	}
	public double getRemainAmt() {
		return remainAmt;
	}
	public void setRemainAmt(double remainAmt) {
		this.remainAmt = remainAmt;
	}
}
