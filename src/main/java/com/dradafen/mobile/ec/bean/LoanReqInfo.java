/*
 * Extends LoanBaseInfo with request-side values: the pledge rate, market value and protocol URL as
 * strings, and the fund's nav as a double. It is serializable through the parent and carries its
 * own id.
 */
package com.dradafen.mobile.ec.bean;

public class LoanReqInfo extends LoanBaseInfo {

	private static final long serialVersionUID = 6115841293799940097L;

	private String pledgeRate; // 可质押股数；占用总股数比例；

	private String marketValue; // 质押资产

	private String protocolUrl; // 合约说明

	/**
	 * The only numeric field in the loan beans; marketValue stays a string, so combining the two
	 * needs parsing first.
	 */
	private double nav;

	public String getPledgeRate() {
		return pledgeRate;
	}

	public void setPledgeRate(String pledgeRate) {
		this.pledgeRate = pledgeRate;
	}

	public String getMarketValue() {
		return marketValue;
	}

	public void setMarketValue(String marketValue) {
		this.marketValue = marketValue;
	}

	public String getProtocolUrl() {
		return protocolUrl;
	}

	public void setProtocolUrl(String protocolUrl) {
		this.protocolUrl = protocolUrl;
	}

	public double getNav() {
		return nav;
	}

	public void setNav(double nav) {
		this.nav = nav;
	}

}
