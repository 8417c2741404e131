package com.dradafen.mobile.ec.bean;

/**
 * 赎回费率的一档
 */
public class RedemRateInfo {

	private String title; // 持有期限，如 "持有1年以内"
	private String curRate; // 费率，如 "0.5%"

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCurRate() {
		return curRate;
	}

	public void setCurRate(String curRate) {
		this.curRate = curRate;
	}
}
