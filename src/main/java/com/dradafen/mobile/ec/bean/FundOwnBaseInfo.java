/*
 * Holds the account-level figures for one held fund position: share type, available and total
 * shares, yesterday's and cumulative profit, total asset value, dividend mode, seat number and
 * flags. The three string flags canRedeem, canConvert and isDirect start at "1". A new instance
 * therefore reports the position as redeemable, convertible and direct until a setter stores
 * another code. Numeric fields default to 0.0, and mark defaults to false.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

/**
 * 持有基金基础信息
 */
public class FundOwnBaseInfo implements Serializable {
	private static final long serialVersionUID = -2443173101812370323L;

	/** 份额类型 */
	private String shareType;

	/** 可用份额 */
	private double avaliable;

	/** 昨日收益 */
	private double profit;

	/** 累计收益 */
	private double incomeAmt;

	/** 是否可以标记 */
	private boolean mark;

	/** 网点号 */
	private String seatNo;

	/** 分红方式 */
	private String melonmd;

	/** 总资产 */
	private double fundValue;

	/** 总份额 */
	private double balance;

	/** 定投笔数 */
	private String mipFlagNum;

	/** 是否可赎回 1可以 */
	private String canRedeem = "1";

	/** 是否可转换 1可以 */
	private String canConvert = "1";

	/** 是否直销 1直销 */
	private String isDirect = "1";

	/**
	 * cost and balanceProfit are plain doubles with no relation to fundValue or balance enforced
	 * here; the class never derives one from the others.
	 */
	private double cost;
	
	private double balanceProfit;

	public double getFundValue() {
		return fundValue;
	}

	public void setFundValue(double fundValue) {
		this.fundValue = fundValue;
	}

	public String getMipFlagNum() {
		return mipFlagNum;
	}

	public void setMipFlagNum(String mipFlagNum) {
		this.mipFlagNum = mipFlagNum;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	/**
	 * Available shares are stored separately from balance, and nothing here keeps avaliable at or
	 * below balance.
	 */
	public double getAvaliable() {
		return avaliable;
	}

	public void setAvaliable(double avaliable) {
		this.avaliable = avaliable;
	}

	public String getShareType() {
		return shareType;
	}

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}

	public double getProfit() {
		return profit;
	}

	public void setProfit(double profit) {
		this.profit = profit;
	}

	public double getIncomeAmt() {
		return incomeAmt;
	}

	public void setIncomeAmt(double incomeAmt) {
		this.incomeAmt = incomeAmt;
	}

	/**
	 * A boolean property, so the getter uses the is prefix rather than get.
	 */
	public boolean isMark() {
		return mark;
	}

	public void setMark(boolean mark) {
		this.mark = mark;
	}

	public String getSeatNo() {
		return seatNo;
	}

	public void setSeatNo(String seatNo) {
		this.seatNo = seatNo;
	}

	public String getMelonmd() {
		return melonmd;
	}

	public void setMelonmd(String melonmd) {
		this.melonmd = melonmd;
	}

	public String getCanConvert() {
		return canConvert;
	}

	public void setCanConvert(String canConvert) {
		this.canConvert = canConvert;
	}

	public String getCanRedeem() {
		return canRedeem;
	}

	public void setCanRedeem(String canRedeem) {
		this.canRedeem = canRedeem;
	}

	public String getIsDirect() {
		return isDirect;
	}

	public void setIsDirect(String isDirect) {
		this.isDirect = isDirect;
	}

	public double getCost() {
		return cost;
	}

	public void setCost(double cost) {
		this.cost = cost;
	}

	public double getBalanceProfit() {
		return balanceProfit;
	}

	public void setBalanceProfit(double balanceProfit) {
		this.balanceProfit = balanceProfit;
	}
	
	
}
