/*
 * Serializable daily income record: the change date in two string forms, the per-unit change,
 * unpaid and paid income, income, a memo, the net value and a yield. Every field is an independent
 * stored value with a plain getter and setter.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

public class Income implements Serializable {
	private static final long serialVersionUID = -7060210544600464481L;

	private String changeDate;
	/**
	 * Second date string beside changeDate. Neither is derived from the other, so both have to be
	 * set.
	 */
	private String changeDateFat;
	private double changeIncomeUnit;
	/**
	 * incomeUnPay is a double while incomePay is a String, so the paid figure must be parsed
	 * before the two can be added.
	 */
	private double incomeUnPay;
	private String incomePay;
	private double income;
	private String memo;
	/**
	 * Defaults to 0.0 until set, as does yield.
	 */
	private double nav;
	private double yield;

	public double getYield() {
		return yield;
	}

	public void setYield(double yield) {
		this.yield = yield;
	}

	public double getNav() {
		return nav;
	}

	public void setNav(double nav) {
		this.nav = nav;
	}

	public String getChangeDateFat() {
		return changeDateFat;
	}

	public void setChangeDateFat(String changeDateFat) {
		this.changeDateFat = changeDateFat;
	}

	public String getChangeDate() {
		return changeDate;
	}

	public void setChangeDate(String changeDate) {
		this.changeDate = changeDate;
	}

	public double getChangeIncomeUnit() {
		return changeIncomeUnit;
	}

	public void setChangeIncomeUnit(double changeIncomeUnit) {
		this.changeIncomeUnit = changeIncomeUnit;
	}

	public double getIncomeUnPay() {
		return incomeUnPay;
	}

	public void setIncomeUnPay(double incomeUnPay) {
		this.incomeUnPay = incomeUnPay;
	}

	public String getIncomePay() {
		return incomePay;
	}

	public void setIncomePay(String incomePay) {
		this.incomePay = incomePay;
	}

	public double getIncome() {
		return income;
	}

	public void setIncome(double income) {
		this.income = income;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

}
