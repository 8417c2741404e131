/*
 * Carries the subset of fund fields used when listing funds for purchase: ids, names, income
 * figures and status strings, without the amount limits that FinancialInfo has. It only reads and
 * writes fields and does not check or derive any value.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

public class FinancialQueryInfo implements Serializable {
	/**
	 * This is the same explicit value as in FinancialInfo. Streams are still told apart by class
	 * name, and the fixed value lets fields be added while older streams stay readable.
	 */
	private static final long serialVersionUID = -7060210544600464481L;
	/**
	 * This is the canPurchase value that means buying is allowed. Both are strings, so compare
	 * them with equals rather than ==, which may be comparing two distinct objects. The field is
	 * static and not final, so it is not serialized and any reassignment is seen everywhere.
	 */
	public static String CODE_CANPURCHASE="1";//可申购
	private String fundId;
	private String fundNm;
	private double lastIncomeA;
	private double lastIncomeB;
	private String fundTp;
	private String carryDate;
	private String remark;
	private String fundSt;
	private double incomeUnitA;
	private double incomeUnitB;
	private String canPurchase;
	private String investArea;
	private String suggestion;
	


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

	public String getCanPurchase() {
		return canPurchase;
	}

	public void setCanPurchase(String canPurchase) {
		this.canPurchase = canPurchase;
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


}
