/*
 * Holds a credit line's limits and the current period's repayment amounts and dates as
 * Serializable fields with getters and setters. No value is derived: useLimit is not computed from
 * creditLimit, and the period amounts are not reconciled with each other.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

public class RepayInfo implements Serializable {

	/**
	 * Altering this ID breaks deserialization of instances written with the previous ID.
	 */
	private static final long serialVersionUID = 6201307161052435034L;

	private double creditLimit;// 信用额度

	private double useLimit;// 可用额度

	private double curAmt;// 当期未还款金额

	private double curMinAmt;// 当期未还已出账金额

	private double curPaidAmt;// 当期已还款金额

	private double curStmtAmt;// 上期账单余额

	/**
	 * Both dates are Strings with no parsing or format check, so any text set is returned
	 * unchanged.
	 */
	private String curPayDate;// 当期还款日

	private String curStmtDate;// 当期出账单日

	public double getCreditLimit() {
		return creditLimit;
	}

	public void setCreditLimit(double creditLimit) {
		this.creditLimit = creditLimit;
	}

	public double getCurAmt() {
		return curAmt;
	}

	public void setCurAmt(double curAmt) {
		this.curAmt = curAmt;
	}

	public double getCurMinAmt() {
		return curMinAmt;
	}

	public void setCurMinAmt(double curMinAmt) {
		this.curMinAmt = curMinAmt;
	}

	public double getCurPaidAmt() {
		return curPaidAmt;
	}

	public void setCurPaidAmt(double curPaidAmt) {
		this.curPaidAmt = curPaidAmt;
	}

	public double getCurStmtAmt() {
		return curStmtAmt;
	}

	public void setCurStmtAmt(double curStmtAmt) {
		this.curStmtAmt = curStmtAmt;
	}

	public String getCurPayDate() {
		return curPayDate;
	}

	public void setCurPayDate(String curPayDate) {
		this.curPayDate = curPayDate;
	}

	public String getCurStmtDate() {
		return curStmtDate;
	}

	public void setCurStmtDate(String curStmtDate) {
		this.curStmtDate = curStmtDate;
	}

	/**
	 * These accessors sit after the date ones but work the same way as the rest.
	 */
	public double getUseLimit() {
		return useLimit;
	}

	public void setUseLimit(double useLimit) {
		this.useLimit = useLimit;
	}
}
