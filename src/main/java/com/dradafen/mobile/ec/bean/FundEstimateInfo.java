/*
 * Holds one fund's intraday estimate, keyed by fund code, with the estimated value, estimated
 * change and estimate time all kept as plain strings. Nothing here parses or validates them. Every
 * field starts null, and each accessor pair reads or writes one field.
 */
package com.dradafen.mobile.ec.bean;

/**
 * 估值信息
 */
public class FundEstimateInfo {

	/** 基金代码 */
	private String fundId;
	
	/** 估值 */
	private String estimateVal;

	/** 估算涨幅 */
	private String estimateNav;

	/** 估算时间 */
	private String estimateTime;

	public String getFundId() {
		return fundId;
	}

	public void setFundId(String fundId) {
		this.fundId = fundId;
	}

	public String getEstimateNav() {
		return estimateNav;
	}

	public void setEstimateNav(String estimateNav) {
		this.estimateNav = estimateNav;
	}

	public String getEstimateTime() {
		return estimateTime;
	}

	public void setEstimateTime(String estimateTime) {
		this.estimateTime = estimateTime;
	}

	public String getEstimateVal() {
		return estimateVal;
	}

	public void setEstimateVal(String estimateVal) {
		this.estimateVal = estimateVal;
	}

	
}
