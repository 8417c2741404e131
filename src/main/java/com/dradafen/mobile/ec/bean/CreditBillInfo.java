/*
 * Plain holder pairing a bank account and a month with an amount. subAmt is a double that reads
 * 0.0 until set, the same as a real zero amount.
 */
package com.dradafen.mobile.ec.bean;

public class CreditBillInfo {
	private String bankAcco;
	private String month;
	private double subAmt;

	public String getBankAcco() {
		return bankAcco;
	}
	public void setBankAcco(String bankAcco) {
		this.bankAcco = bankAcco;
	}
	public String getMonth() {
		return month;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public double getSubAmt() {
		return subAmt;
	}
	public void setSubAmt(double subAmt) {
		this.subAmt = subAmt;
	}
}
