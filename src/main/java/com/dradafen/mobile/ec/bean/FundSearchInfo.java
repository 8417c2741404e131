package com.dradafen.mobile.ec.bean;

/**
 * 基金搜索结果的一行
 */
public class FundSearchInfo {

	private String fundId; // 基金代码
	private String fundName; // 基金名称
	private String fundTp; // 基金类型，"8" 为理财型

	public String getFundId() {
		return fundId;
	}

	public void setFundId(String fundId) {
		this.fundId = fundId;
	}

	public String getFundName() {
		return fundName;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public String getFundTp() {
		return fundTp;
	}

	public void setFundTp(String fundTp) {
		this.fundTp = fundTp;
	}
}
