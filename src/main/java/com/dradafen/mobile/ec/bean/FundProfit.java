/*
 * Carries one fund's profit summary as a serializable bean: ids, plus doubles for holding,
 * realised and accumulated profit, end-of-period market value, principal, redemption amount and
 * holding cost. Values are stored exactly as given. The class computes no relation between the
 * profit figures, so keeping them consistent is up to whoever fills it.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

/**
 * 基金收益
 */
public class FundProfit implements Serializable {

	/**
	 * Fixed serialization id; changing it or a field's type stops previously serialized instances
	 * from deserializing.
	 */
	private static final long serialVersionUID = -8756700838325462275L;
	/**
	 * fundId and fundNm are null until set, while every double starts at 0.0.
	 */
	private String fundId;
	private String fundNm;// '基金名称',
	private double holdProfit;// '持仓收益',
	private double hasBeenProfit;// '已实现收益',
	private double accProfit;// '累计收益',
	private double finalMarketVal;// '期末市值',
	private double principal;// '本金',
	private double redemAmt;// '赎回金额',
	private double cost;// '持仓成本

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

	public double getHoldProfit() {
		return holdProfit;
	}

	public void setHoldProfit(double holdProfit) {
		this.holdProfit = holdProfit;
	}

	public double getHasBeenProfit() {
		return hasBeenProfit;
	}

	public void setHasBeenProfit(double hasBeenProfit) {
		this.hasBeenProfit = hasBeenProfit;
	}

	public double getAccProfit() {
		return accProfit;
	}

	public void setAccProfit(double accProfit) {
		this.accProfit = accProfit;
	}

	public double getFinalMarketVal() {
		return finalMarketVal;
	}

	public void setFinalMarketVal(double finalMarketVal) {
		this.finalMarketVal = finalMarketVal;
	}

	public double getPrincipal() {
		return principal;
	}

	public void setPrincipal(double principal) {
		this.principal = principal;
	}

	public double getRedemAmt() {
		return redemAmt;
	}

	public void setRedemAmt(double redemAmt) {
		this.redemAmt = redemAmt;
	}

	public double getCost() {
		return cost;
	}

	public void setCost(double cost) {
		this.cost = cost;
	}
}
