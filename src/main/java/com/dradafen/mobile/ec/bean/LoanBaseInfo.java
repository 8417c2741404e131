/*
 * Serializable base for loan details, all held as strings: fund id and name, repayment date, daily
 * rate, contract length, rounded period and a repayment note. LoanReqInfo extends it, so these
 * fields are shared by both. Nothing is parsed or validated here.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

public class LoanBaseInfo implements Serializable {

	private static final long serialVersionUID = -2379173980103555132L;

	private String fundId; // 基金代码

	private String fundNm; // 基金名称

	private String repaymentDate; // 还款日期

	/**
	 * Held as text, so it needs parsing to a number before any interest arithmetic.
	 */
	private String dayRate; // 日利率

	private String expectLoanDay; // 合约时长

	/**
	 * Stored apart from expectLoanDay; no rounding happens in this class.
	 */
	private String periodLoan; // 期限取整

	private String reimbIntro; // 还款说明

	public String getDayRate() {
		return dayRate;
	}

	public void setDayRate(String dayRate) {
		this.dayRate = dayRate;
	}

	public String getExpectLoanDay() {
		return expectLoanDay;
	}

	public void setExpectLoanDay(String expectLoanDay) {
		this.expectLoanDay = expectLoanDay;
	}

	public String getPeriodLoan() {
		return periodLoan;
	}

	public void setPeriodLoan(String periodLoan) {
		this.periodLoan = periodLoan;
	}

	public String getRepaymentDate() {
		return repaymentDate;
	}

	public void setRepaymentDate(String repaymentDate) {
		this.repaymentDate = repaymentDate;
	}

	public String getReimbIntro() {
		return reimbIntro;
	}

	public void setReimbIntro(String reimbIntro) {
		this.reimbIntro = reimbIntro;
	}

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

}
