package com.dradafen.mobile.ec.bean;

/**
 * 基金近期收益走势，列表中的小图使用
 */
public class FundYields {

	private String fundId; // 基金代码

	/** 近期的值，以","分隔，如 "1.02,1.03,1.01" */
	private String income;

	public String getFundId() {
		return fundId;
	}

	public void setFundId(String fundId) {
		this.fundId = fundId;
	}

	public String getIncome() {
		return income;
	}

	public void setIncome(String income) {
		this.income = income;
	}
}
