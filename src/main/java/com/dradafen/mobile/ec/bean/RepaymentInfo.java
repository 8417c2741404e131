/*
 * Describes the repayment of one loan backed by a fund pledge: principal, interest, penalty
 * interest, rates, dates, notes and an overdue flag. Every field, amounts and rates included, is a
 * String, so no arithmetic or parsing happens here and formatting is left to whoever fills and
 * reads the object. Apart from the OVERDUE constant the class only stores and returns values.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

public class RepaymentInfo implements Serializable {

	private static final long serialVersionUID = -4592857818948426324L;

    /**
     * The overdue flag may be null, and String.equals returns false for null, so
     * OVERDUE.equals(getIsOverdue()) tests it without risking a NullPointerException.
     */
    public static final String OVERDUE = "Y";
	private String loanCorpus;// 贷款本金

	private String interest;// 利息

	private String punitiveAmt;// 罚息

	private String punitiveDayRate;// 罚息日利率

	private String punitiveIntro;// 罚息说明

	private String actualLoanDate;// 实际放款日

	private String loanDayRate;// 贷款日利率

	/**
	 * fundName and the later fundNm are separate fields with separate accessors; setting one
	 * leaves the other untouched, so a reader must use whichever one the data source filled.
	 */
	private String fundName;// 基金名称

	private String periodLoan;// 贷款期限

	private String repaymentDate;// 还款日

	private String reimbIntro;// 贷款说明

	private String pledgePortion;// 允许质押部分

    private String fundId;// 基金代码

    private String fundNm;// 基金名称

    private String interestEndDate;// 计息截止日期

    /**
     * repaymentTotalAmt is not computed from loanCorpus, interest and punitiveAmt; it holds
     * whatever text was set.
     */
    private String repaymentTotalAmt;// 还款总额
    
    /**
     * Any string is accepted, so a value other than the two documented ones fails an equality test
     * against OVERDUE just as "N" does.
     */
    private String isOverdue;// 是否逾期  Y：逾期   N：未逾期

	public String getLoanCorpus() {
		return loanCorpus;
	}

	public void setLoanCorpus(String loanCorpus) {
		this.loanCorpus = loanCorpus;
	}

	public String getInterest() {
		return interest;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public String getPunitiveAmt() {
		return punitiveAmt;
	}

	public void setPunitiveAmt(String punitiveAmt) {
		this.punitiveAmt = punitiveAmt;
	}

	public String getPunitiveDayRate() {
		return punitiveDayRate;
	}

	public void setPunitiveDayRate(String punitiveDayRate) {
		this.punitiveDayRate = punitiveDayRate;
	}

	public String getPunitiveIntro() {
		return punitiveIntro;
	}

	public void setPunitiveIntro(String punitiveIntro) {
		this.punitiveIntro = punitiveIntro;
	}

	public String getActualLoanDate() {
		return actualLoanDate;
	}

	public void setActualLoanDate(String actualLoanDate) {
		this.actualLoanDate = actualLoanDate;
	}

	public String getLoanDayRate() {
		return loanDayRate;
	}

	public void setLoanDayRate(String loanDayRate) {
		this.loanDayRate = loanDayRate;
	}

	public String getFundName() {
		return fundName;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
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

	public String getPledgePortion() {
		return pledgePortion;
	}

	public void setPledgePortion(String pledgePortion) {
		this.pledgePortion = pledgePortion;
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

	public String getInterestEndDate() {
		return interestEndDate;
	}

	public void setInterestEndDate(String interestEndDate) {
		this.interestEndDate = interestEndDate;
	}

	public String getRepaymentTotalAmt() {
		return repaymentTotalAmt;
	}

	public void setRepaymentTotalAmt(String repaymentTotalAmt) {
		this.repaymentTotalAmt = repaymentTotalAmt;
	}

	public String getIsOverdue() {
		return isOverdue;
	}

	public void setIsOverdue(String isOverdue) {
		this.isOverdue = isOverdue;
	}

}
