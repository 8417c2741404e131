/*
 * A plain holder of four doubles with no logic and no Serializable marker, so unlike its sibling
 * beans it can't be written by Java serialization.
 */
package com.dradafen.mobile.ec.bean;

public class FinancialInfoResult {
	private double lcassets;//资产
	private double profit;//统一收益
	/**
	 * This is a double like the other fields, so any date must arrive already encoded as a number.
	 */
	private double navDate;//净值日期
	private double count;//数量
	
	public double getLcassets() {
		return lcassets;
	}
	public void setLcassets(double lcassets) {
		this.lcassets = lcassets;
	}
	public double getProfit() {
		return profit;
	}
	public void setProfit(double profit) {
		this.profit = profit;
	}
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
