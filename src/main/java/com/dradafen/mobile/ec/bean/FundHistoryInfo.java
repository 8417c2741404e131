package com.dradafen.mobile.ec.bean;

/**
 * 用户持有过的基金，收益查询时选择
 */
public class FundHistoryInfo {

	private String fundId; // 基金代码
	private String fundNm; // 基金名称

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
