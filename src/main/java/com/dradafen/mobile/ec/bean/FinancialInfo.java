/*
 * Holds one fund's listing data as a serializable bean, with identifiers and names as strings,
 * income figures and subscription or bid limits as doubles, and status, type and date fields as
 * strings kept exactly as set. The class only reads and writes fields, so nothing checks that a
 * minimum stays below its maximum or that a date string is well formed. The own-holding and
 * redeem-order beans each embed one in a field, so serializing either of them also writes this
 * object.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

public class FinancialInfo implements Serializable {
	/**
	 * Java serialization matches a stream to this class by its name and this fixed value, so
	 * fields can be added without breaking older streams, and the new fields read back as zero or
	 * null. Three other beans here use the same number, which does not link them because each
	 * stream also names its class.
	 */
	private static final long serialVersionUID = -7060210544600464481L;
	private String fundId;
	private String fundNm;
	private String fundShortNm;
	/**
	 * The A and B pairs of incomeUnit and lastIncome are stored independently, and no code here
	 * relates an A value to its B value.
	 */
	private double incomeUnitA;
	private double incomeUnitB;
	/**
	 * Unset amounts read as 0.0, so a zero limit can't be told apart from a limit that was never
	 * set.
	 */
	private double minSubAmt;
	private double maxSubAmt;
	private double minBidAmt;
	private double maxBidAmt;
	private String investArea;
	private String suggestion;
	private String canPurchase;
	private double lastIncomeA;
	private double lastIncomeB;
	private String fundTp;
	private String carryDate;
	private String remark;
	private String fundSt;
	private String changeDateFat;
	private double changeIncomeUnit;

	public String getFundId() {
		return fundId;
	}

	public void setFundId(String fundId) {
		this.fundId = fundId;
	}

	public String getFundNm() {
		return fundNm;
	}

	public void setFundNm(String fundNm) {
		this.fundNm = fundNm;
	}

	public String getFundShortNm() {
		return fundShortNm;
	}

	public void setFundShortNm(String fundShortNm) {
		this.fundShortNm = fundShortNm;
	}

	public double getIncomeUnitA() {
		return incomeUnitA;
	}

	public void setIncomeUnitA(double incomeUnitA) {
		this.incomeUnitA = incomeUnitA;
	}

	public double getIncomeUnitB() {
		return incomeUnitB;
	}

	public void setIncomeUnitB(double incomeUnitB) {
		this.incomeUnitB = incomeUnitB;
	}

	public double getMinSubAmt() {
		return minSubAmt;
	}

	public void setMinSubAmt(double minSubAmt) {
		this.minSubAmt = minSubAmt;
	}

	public double getMaxSubAmt() {
		return maxSubAmt;
	}

	public void setMaxSubAmt(double maxSubAmt) {
		this.maxSubAmt = maxSubAmt;
	}

	public double getMinBidAmt() {
		return minBidAmt;
	}

	public void setMinBidAmt(double minBidAmt) {
		this.minBidAmt = minBidAmt;
	}

	public double getMaxBidAmt() {
		return maxBidAmt;
	}

	public void setMaxBidAmt(double maxBidAmt) {
		this.maxBidAmt = maxBidAmt;
	}

	public String getInvestArea() {
		return investArea;
	}

	public void setInvestArea(String investArea) {
		this.investArea = investArea;
	}

	public String getSuggestion() {
		return suggestion;
	}

	public void setSuggestion(String suggestion) {
		this.suggestion = suggestion;
	}

	public String getCanPurchase() {
		return canPurchase;
	}

	public void setCanPurchase(String canPurchase) {
		this.canPurchase = canPurchase;
	}

	public double getLastIncomeA() {
		return lastIncomeA;
	}

	public void setLastIncomeA(double lastIncomeA) {
		this.lastIncomeA = lastIncomeA;
	}

	public double getLastIncomeB() {
		return lastIncomeB;
	}

	public void setLastIncomeB(double lastIncomeB) {
		this.lastIncomeB = lastIncomeB;
	}

	public String getFundTp() {
		return fundTp;
	}

	public void setFundTp(String fundTp) {
		this.fundTp = fundTp;
	}

	public String getCarryDate() {
		return carryDate;
	}

	public void setCarryDate(String carryDate) {
		this.carryDate = carryDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getFundSt() {
		return fundSt;
	}

	public void setFundSt(String fundSt) {
		this.fundSt = fundSt;
	}

	public String getChangeDateFat() {
		return changeDateFat;
	}

	public void setChangeDateFat(String changeDateFat) {
		this.changeDateFat = changeDateFat;
	}

	public double getChangeIncomeUnit() {
		return changeIncomeUnit;
	}

	public void setChangeIncomeUnit(double changeIncomeUnit) {
		this.changeIncomeUnit = changeIncomeUnit;
	}

}
