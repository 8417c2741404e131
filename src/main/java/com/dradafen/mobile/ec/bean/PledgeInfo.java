/*
 * Holds the pledge terms of one fund as plain fields filled by setters and read by getters, with
 * no checks and no derived values.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

public class PledgeInfo implements Serializable {

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize with
	 * an InvalidClassException.
	 */
	private static final long serialVersionUID = -1406420834051970478L;

	private String fundId;// 基金代码

	private String fundNm;// 基金名称

	/**
	 * The amounts and rates are doubles that start at 0.0, so a zero read back cannot be told
	 * apart from a value never set.
	 */
	private double nav;// 基金净值
	
	private double pledgeRate;// 质押率

	private double cordonVal;// 警戒市值

	private double unwindVal;// 平仓市值

	private double maxAddVal;// 最大可追加金额

	private double minPledgeVal;// 最小起质押金额
	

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

	public double getNav() {
		return nav;
	}

	public void setNav(double nav) {
		this.nav = nav;
	}

	public double getPledgeRate() {
		return pledgeRate;
	}

	public void setPledgeRate(double pledgeRate) {
		this.pledgeRate = pledgeRate;
	}

	public double getCordonVal() {
		return cordonVal;
	}

	public void setCordonVal(double cordonVal) {
		this.cordonVal = cordonVal;
	}


	public double getUnwindVal() {
		return unwindVal;
	}

	public void setUnwindVal(double unwindVal) {
		this.unwindVal = unwindVal;
	}


	public double getMaxAddVal() {
		return maxAddVal;
	}

	public void setMaxAddVal(double maxAddVal) {
		this.maxAddVal = maxAddVal;
	}


	public double getMinPledgeVal() {
		return minPledgeVal;
	}

	public void setMinPledgeVal(double minPledgeVal) {
		this.minPledgeVal = minPledgeVal;
	}
}
