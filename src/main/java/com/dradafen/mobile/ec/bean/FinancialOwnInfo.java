/*
 * Describes a holding in one fund. The fund's listing data sits in the embedded FinancialInfo, and
 * this bean adds balance, available, income and carry amounts plus the redeem and recharge flag
 * strings. Serializing it also writes the embedded FinancialInfo, which works because that class
 * is Serializable too.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

public class FinancialOwnInfo implements Serializable {
	private static final long serialVersionUID = -3552626371300518682L;
	/**
	 * This can be null, and the getter returns it as stored, so callers reading fund data through
	 * it must check for null first.
	 */
	private FinancialInfo finanacial;
	private double balance;
	private String canRedeem;
	private double incomeAmt;
	private String carryDate;
	private String fundLv;
	private double avaliable;
	private int carryCount;
	private String appDt;
	private double carryShares;
	private String canRecharge;
	/**
	 * Reference value for the canRecharge string. Because it is static, it is never written with a
	 * serialized instance. Because it is not final, any assignment changes it for every reader in
	 * the same class loader.
	 */
	public static String  FLAG_CANRECHARGE="1";

	public String getCanRedeem() {
		return canRedeem;
	}

	public void setCanRedeem(String canRedeem) {
		this.canRedeem = canRedeem;
	}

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

	public String getFundLv() {
		return fundLv;
	}

	public void setFundLv(String fundLv) {
		this.fundLv = fundLv;
	}

	public double getAvaliable() {
		return avaliable;
	}

	public void setAvaliable(double avaliable) {
		this.avaliable = avaliable;
	}

	public int getCarryCount() {
		return carryCount;
	}

	public void setCarryCount(int carryCount) {
		this.carryCount = carryCount;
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

	public String getCanRecharge() {
		return canRecharge;
	}

	public void setCanRecharge(String canRecharge) {
		this.canRecharge = canRecharge;
	}

}
