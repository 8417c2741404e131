/*
 * Pairs an image URL with a TopFinancialBriefInfo object. Both start null and are only read and
 * written through plain accessors.
 */
package com.dradafen.mobile.ec.bean;

public class BannerInfo {
	private String imageUrl;
	private TopFinancialBriefInfo topBriefInfo;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public TopFinancialBriefInfo getTopBriefInfo() {
		return topBriefInfo;
	}

	public void setTopBriefInfo(TopFinancialBriefInfo topBriefInfo) {
		this.topBriefInfo = topBriefInfo;
	}

}
