/*
 * Plain, non-serializable holder for one credit-card statement: its month, total amount, statement
 * date, and due date in raw and formatted forms.
 */
package com.dradafen.mobile.ec.bean;

public class CiticBillInfo {
	// 账单月份
	private String stmtMonth;
	// 账单总额
	private double stmtAmt;
	// 账单日
	private String stmtDate;
	// 最近还款日
	private String payDate;
	// 最近还款日（格式化）
	private String payDateFat;
	
	public String getStmtMonth() {
		return stmtMonth;
	}
	public void setStmtMonth(String stmtMonth) {
		this.stmtMonth = stmtMonth;
	}
	public double getStmtAmt() {
		return stmtAmt;
	}
	public void setStmtAmt(double stmtAmt) {
		this.stmtAmt = stmtAmt;
	}
	public String getStmtDate() {
		return stmtDate;
	}
	public void setStmtDate(String stmtDate) {
		this.stmtDate = stmtDate;
	}
	public String getPayDate() {
		return payDate;
	}
	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}
	public String getPayDateFat() {
		return payDateFat;
	}
	/**
	 * Not derived from payDate. Setting one never updates the other, so both must be set.
	 */
	public void setPayDateFat(String payDateFat) {
		this.payDateFat = payDateFat;
	}
}
