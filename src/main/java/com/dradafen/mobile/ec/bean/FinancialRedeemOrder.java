/*
 * Holds what a redemption shows for one holding: the embedded FinancialInfo plus balance,
 * available, income and carry figures. Its fields match those of FinancialOwnInfo except for the
 * two flag strings, but the two classes are unrelated types, so moving data between them needs a
 * field-by-field copy.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

public class FinancialRedeemOrder implements Serializable {
	private static final long serialVersionUID = -7060210544600464481L;
	/**
	 * This is serialized along with the order, and a null here is written and read back as null.
	 */
	private FinancialInfo finanacial;
	private double balance;
	private double avaliable;
	private double incomeAmt;
	private String carryDate;
	/**
	 * This is a whole-number count, unlike the double share and amount fields, and it reads 0 when
	 * unset.
	 */
	private int carryCount;
	private String fundLv;
	private String appDt;
	private double carryShares;

	public FinancialInfo getFinanacial() {
		return finanacial;
	}

	public void setFinanacial(FinancialInfo finanacial) {
		this.finanacial = finanacial;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public double getAvaliable() {
		return avaliable;
	}

	public void setAvaliable(double avaliable) {
		this.avaliable = avaliable;
	}

	public double getIncomeAmt() {
		return incomeAmt;
	}

	public void setIncomeAmt(double incomeAmt) {
		this.incomeAmt = incomeAmt;
	}

	public String getCarryDate() {
		return carryDate;
	}

	public void setCarryDate(String carryDate) {
		this.carryDate = carryDate;
	}

	public int getCarryCount() {
		return carryCount;
	}

	public void setCarryCount(int carryCount) {
		this.carryCount = carryCount;
	}

	public String getFundLv() {
		return fundLv;
	}

	public void setFundLv(String fundLv) {
		this.fundLv = fundLv;
	}

	public String getAppDt() {
		return appDt;
	}

	public void setAppDt(String appDt) {
		this.appDt = appDt;
	}

	public double getCarryShares() {
		return carryShares;
	}

	public void setCarryShares(double carryShares) {
		this.carryShares = carryShares;
	}
}
