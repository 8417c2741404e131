/*
 * Describes the terms offered for pledging a fund's shares against a loan: rates, term, repayment
 * date, pledge ratio, agreement link and the allowed loan range. Rates and the term are strings,
 * while the pledge rate and loan bounds are doubles that default to 0.0. Each accessor reads or
 * writes one field with no checks.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

/**
 * 基金质押内容
 */
public class FundLoanReqInfo implements Serializable{
	
	/**
	 * Constant version 1L; Java serialization treats stored instances as compatible while this
	 * value matches, even after fields are added.
	 */
	private static final long serialVersionUID = 1L;
	
	/** 费率/日利率(%) */
	private String dayRate;
	/** 参考利率(%) */
	private String referRate;
	/** 期限(天) */
	private String periodLoan;
	/** 还款日期 */
	private String repaymentDate;
	/** 说明 */
	private String reimbIntro;
	/** 基金名称 */
	private String fundNm;
	/** 基金代码 */
	private String fundId;
	
	/** 质押率 */
	private double pledgeRate;
	
	/** 质押协议链接 */
	private String protocolUrl;
	
	/** 最大贷款金额 */
	private double maxLoanAmt;
	
	/** 最小贷款金额 */
	private double minLoanAmt;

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

	public String getFundNm() {
		return fundNm;
	}

	public void setFundNm(String fundNm) {
		this.fundNm = fundNm;
	}

	public String getFundId() {
		return fundId;
	}

	public void setFundId(String fundId) {
		this.fundId = fundId;
	}

	/**
	 * The ratio is a double, and this class fixes no scale for it, neither fraction nor percent.
	 */
	public double getPledgeRate() {
		return pledgeRate;
	}

	public void setPledgeRate(double pledgeRate) {
		this.pledgeRate = pledgeRate;
	}

	public String getProtocolUrl() {
		return protocolUrl;
	}

	public void setProtocolUrl(String protocolUrl) {
		this.protocolUrl = protocolUrl;
	}

	public double getMaxLoanAmt() {
		return maxLoanAmt;
	}

	public void setMaxLoanAmt(double maxLoanAmt) {
		this.maxLoanAmt = maxLoanAmt;
	}

	/**
	 * Nothing here ensures minLoanAmt is at most maxLoanAmt, and both read 0.0 until set.
	 */
	public double getMinLoanAmt() {
		return minLoanAmt;
	}

	public void setMinLoanAmt(double minLoanAmt) {
		this.minLoanAmt = minLoanAmt;
	}
	
	
	
}
