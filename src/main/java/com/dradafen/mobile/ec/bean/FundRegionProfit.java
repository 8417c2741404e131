/*
 * Serializable bean for one fund's result over an interval: profit or loss, end market value,
 * opening amount, investment income and investment cost, alongside the fund id and name. Each
 * field is plain storage behind a getter/setter pair, and nothing here derives profit from the
 * other amounts.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

/**
 * 基金区间收益
 */
public class FundRegionProfit implements Serializable {

	/**
	 * Fixed serialization id; altering it breaks reading older serialized instances.
	 */
	private static final long serialVersionUID = -2123681077780198555L;

	private String fundId;
	private String fundNm;// '基金名称',
	/**
	 * One field covers both outcomes, so a loss can only be told apart by its sign.
	 */
	private double profit;// '收益或亏损',
	private double finalMarketVal;// '期末市值',
	private double initAmt;// '期初金额',
	private double investIncome;// '投资收益',
	private double investCost;// '投资成本',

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

	public double getProfit() {
		return profit;
	}

	public void setProfit(double profit) {
		this.profit = profit;
	}

	public double getFinalMarketVal() {
		return finalMarketVal;
	}

	public void setFinalMarketVal(double finalMarketVal) {
		this.finalMarketVal = finalMarketVal;
	}

	public double getInitAmt() {
		return initAmt;
	}

	public void setInitAmt(double initAmt) {
		this.initAmt = initAmt;
	}

	public double getInvestIncome() {
		return investIncome;
	}

	public void setInvestIncome(double investIncome) {
		this.investIncome = investIncome;
	}

	public double getInvestCost() {
		return investCost;
	}

	public void setInvestCost(double investCost) {
		this.investCost = investCost;
	}

}
