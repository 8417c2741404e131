package com.dradafen.mobile.ec.bean;

/**
 * 基金首页的广告位
 */
public class FundBannerInfo {

	private String imgUrl; // 图片地址

	/** "1" 零费率基金列表，"2" 历史活动页面，"3" 基金详情 */
	private String type;

	private String fundId; // 基金代码
	private String historyZeroUrl; // 零费率历史活动地址

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFundId() {
		return fundId;
	}

	public void setFundId(String fundId) {
		this.fundId = fundId;
	}

	public String getHistoryZeroUrl() {
		return historyZeroUrl;
	}

	public void setHistoryZeroUrl(String historyZeroUrl) {
		this.historyZeroUrl = historyZeroUrl;
	}
}
