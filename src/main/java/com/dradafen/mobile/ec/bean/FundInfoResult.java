/*
 * Carries four numeric results for a fund (value, profit, net-value date and a count), all doubles
 * that default to 0.0 when unset.
 */
package com.dradafen.mobile.ec.bean;

public class FundInfoResult {
	private double fundValue;

	private double profit;

	private double navDate;

	private double count;

	public double getFundValue() {
		return fundValue;
	}

	public void setFundValue(double fundValue) {
		this.fundValue = fundValue;
	}

	public double getProfit() {
		return profit;
	}

	public void setProfit(double profit) {
		this.profit = profit;
	}

	/**
	 * The date is held as a double, so any conversion to a calendar date happens outside this
	 * class.
	 */
	public double getNavDate() {
		return navDate;
	}

	public void setNavDate(double navDate) {
		this.navDate = navDate;
	}

	public double getCount() {
		return count;
	}

	public void setCount(double count) {
		this.count = count;
	}

}
