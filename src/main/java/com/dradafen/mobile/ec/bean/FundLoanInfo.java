/*
 * Describes one loan taken against pledged fund shares: its identifiers, amounts, rates, term and
 * dates, its repayment status and overdue state, and penalty details. Status fields are string
 * codes. The constants declared here name the repayment states "0" through "4", the loan type "0"
 * for funds, and "0" for not having reached the stop-loss line. Rates, terms and the pledged
 * quantity stay as strings as received, while the loan amount, interest and net value are doubles.
 * Apart from serialization it holds no logic, and each accessor reads or writes one field.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

public class FundLoanInfo implements Serializable {

	/**
	 * Explicit serialization version; without it the JVM derives one from the class shape, and any
	 * field change would stop older serialized instances from reading back.
	 */
	private static final long serialVersionUID = 7499498775395295417L;

	/** 借款类型  0 基金 */
	public static String TYPE_FUND = "0";

	/** 借款类型  0 基金 */
	private String type;

	/** 借款编号 */
	private String serialNo;

	/** 计息截至日期 */
	private String interestEndDate;

	/**
	 * 还款状态 0：等待还款 1：小金保还款成功 2：质押赎回成功 3：小金保还款中 4：质押赎回中   
	 */

	/** 0：等待还款  */
	public static final String REPAYSTATUS_REPAYMENT_NOT = "0";
	/** 1：小金保还款成功  */
	public static final String REPAYSTATUS_XJB_DONE = "1";
	/** 2：质押赎回成功   */
	public static final String REPAYSTATUS_PLEDGE_DONE = "2";
	/** 3：小金保还款中 */
	public static final String REPAYSTATUS_XJB_ING = "3";
	/** 4：质押赎回中 */
	public static final String REPAYSTATUS_PLEDGE_ING = "4";

	/**
	 * Holds one of the REPAYSTATUS_ codes; it is null until set, and nothing here rejects other
	 * values.
	 */
	private String repayStatus;

	/** 是否逾期 */
	private String isOverdue;
	/** 贷款日期 */
	private String loanDate;
	/** 贷款份额 */
	private String pledgeQty;
	/** 贷款金额 */
	private double loanAmt;
	/** 利息 */
	private double interest;
	/** 基金编号 */
	private String fundId;
	/** 基金名称 */
	private String fundNm;
	/** 费率/日利率(%) */
	private String dayRate;
	/** 参考利率(%) */
	private String referRate;
	/** 贷款期限(天) */
	private String periodLoan;
	/** 还款日期 */
	private String repaymentDate;
	/** 贷款状态说明 */
	private String reimbIntro;
	/** 净值(元) */
	private double nav;
	/** 实际还款方式 */
	private String actualRepayMethod;
	/** 实际还款时间 */
	private String actualRepayDate;

	/** 是否达到止损金线 0 ：未达到 1：达到 */
	/** 0：未达到 */
	public static final String PLEDGE_REACHCORDON_NOT = "0";
	/**
	 * Only "0" has a named constant; the reached value "1" from the comment above has none.
	 */
	private String reachCordon;

	/** 逾期费率/日利率(%) */
	private String punitiveDayRate;

	/** 逾期说明 */
	private String punitiveIntro;

	/**  逾期金额 */
	private String punitiveAmt;
	
	/**  还款金额 */
	private String repaymentAmt;

	/**
	 * Overdue flag as a string code; the punitive rate, introduction and amount fields are
	 * separate strings, and this class enforces no link between them.
	 */
	public String getIsOverdue() {
		return isOverdue;
	}

	public void setIsOverdue(String isOverdue) {
		this.isOverdue = isOverdue;
	}

	public String getPunitiveIntro() {
		return punitiveIntro;
	}

	public void setPunitiveIntro(String punitiveIntro) {
		this.punitiveIntro = punitiveIntro;
	}

	public String getPunitiveAmt() {
		return punitiveAmt;
	}

	public void setPunitiveAmt(String punitiveAmt) {
		this.punitiveAmt = punitiveAmt;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public String getInterestEndDate() {
		return interestEndDate;
	}

	public void setInterestEndDate(String interestEndDate) {
		this.interestEndDate = interestEndDate;
	}

	public String getRepayStatus() {
		return repayStatus;
	}

	public void setRepayStatus(String repayStatus) {
		this.repayStatus = repayStatus;
	}

	public String getLoanDate() {
		return loanDate;
	}

	public void setLoanDate(String loanDate) {
		this.loanDate = loanDate;
	}

	/**
	 * The pledged share quantity is a String, unlike the double loanAmt, so any arithmetic on it
	 * needs parsing by the caller.
	 */
	public String getPledgeQty() {
		return pledgeQty;
	}

	public void setPledgeQty(String pledgeQty) {
		this.pledgeQty = pledgeQty;
	}

	public double getLoanAmt() {
		return loanAmt;
	}

	public void setLoanAmt(double loanAmt) {
		this.loanAmt = loanAmt;
	}

	public double getInterest() {
		return interest;
	}

	public void setInterest(double interest) {
		this.interest = interest;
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

	public String getDayRate() {
		return dayRate;
	}

	public void setDayRate(String dayRate) {
		this.dayRate = dayRate;
	}

	public String getReferRate() {
		return referRate;
	}

	public void setReferRate(String referRate) {
		this.referRate = referRate;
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

	public double getNav() {
		return nav;
	}

	public void setNav(double nav) {
		this.nav = nav;
	}

	public String getActualRepayMethod() {
		return actualRepayMethod;
	}

	public void setActualRepayMethod(String actualRepayMethod) {
		this.actualRepayMethod = actualRepayMethod;
	}

	public String getActualRepayDate() {
		return actualRepayDate;
	}

	public void setActualRepayDate(String actualRepayDate) {
		this.actualRepayDate = actualRepayDate;
	}

	public String getReachCordon() {
		return reachCordon;
	}

	public void setReachCordon(String reachCordon) {
		this.reachCordon = reachCordon;
	}

	public String getPunitiveDayRate() {
		return punitiveDayRate;
	}

	public void setPunitiveDayRate(String punitiveDayRate) {
		this.punitiveDayRate = punitiveDayRate;
	}

	/**
	 * The repayment amount is a String while interest and loanAmt are doubles, so totals that mix
	 * them need a conversion first.
	 */
	public String getRepaymentAmt() {
		return repaymentAmt;
	}

	public void setRepaymentAmt(String repaymentAmt) {
		this.repaymentAmt = repaymentAmt;
	}
	

}
