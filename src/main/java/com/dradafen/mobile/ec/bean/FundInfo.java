/*
 * Extends the brief fund record with the trading details a purchase screen needs: fee discount,
 * risk level, purchase, subscription, redemption, conversion and regular-investment limits, and
 * display flags. Flags such as canPurchase and canMip are string codes. The constants declared
 * here name "1" as available and "0" as not available. Amounts and quantities are doubles that
 * default to 0.0, so an unset limit reads as zero rather than as absent. Beyond plain accessors,
 * the only other member is the static stop-trade code method.
 */
package com.dradafen.mobile.ec.bean;

public class FundInfo extends FundBriefInfo {
	/**
	 * Explicit serialization version; instances written earlier stay readable only while this
	 * number is kept.
	 */
	private static final long serialVersionUID = -8515723655564865519L;

	/** 是否可购买：1可购买，0不可购买 */
	public static final String CAN_PURCHASE = "1";

	/** 不可购买 */
	public static final String NOT_CAN_PURCHASE = "0";

	/** 基金简称 */
	private String fundShortNm;

	/** 份额类型 */
	private String shareType;

	/** 说明 */
	private String remark;

	/** 费率折扣 */
	private double feeDiscount;

	/** 风险等级 */
	private String fundLvl;

	/** 投资领域 */
	private String investArea;

	/** 适合度 */
	private String suggestion;

	/** 最小申购金额 */
	private double minSubAmt;

	/** 最大申购金额 */
	private double maxSubAmt;

	/** 最小认购金额 */
	private double minBidAmt;

	/** 最大认购金额 */
	private double maxBidAmt;

	/** 最小赎回份额 */
	private double minRedQty;

	/** 最小转换份额 */
	private double minConQty;

	/** 最小定投金额 */
	private double minMipAmt;

	/** 最小份额 */
	private double minHolQty;

	/** 收益单位 */
	private double incomeUnit;

	/** 是否置顶 */
	private String isTop;

	/** 是否可购买 */
	private String canPurchase;

	/** 成立以来 */
	private double sinceProfit;

	/** 净值日期 */
	private String navDtFat;

	/** 是否为热销产品 */
	private String isHot;

	/** 是否可定投 */
	private String canMip;

	public String getFundShortNm() {
		return fundShortNm;
	}

	public void setFundShortNm(String fundShortNm) {
		this.fundShortNm = fundShortNm;
	}

	public String getShareType() {
		return shareType;
	}

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public double getFeeDiscount() {
		return feeDiscount;
	}

	public void setFeeDiscount(double feeDiscount) {
		this.feeDiscount = feeDiscount;
	}

	public String getFundLvl() {
		return fundLvl;
	}

	public void setFundLvl(String fundLvl) {
		this.fundLvl = fundLvl;
	}

	public String getInvestArea() {
		return investArea;
	}

	public void setInvestArea(String investArea) {
		this.investArea = investArea;
	}

	public String getSuggestion() {
		return suggestion;
	}

	public void setSuggestion(String suggestion) {
		this.suggestion = suggestion;
	}

	/**
	 * The purchase limits read 0.0 when never set, so callers cannot tell an unset maximum from a
	 * real zero.
	 */
	public double getMinSubAmt() {
		return minSubAmt;
	}

	public void setMinSubAmt(double minSubAmt) {
		this.minSubAmt = minSubAmt;
	}

	public double getMaxSubAmt() {
		return maxSubAmt;
	}

	public void setMaxSubAmt(double maxSubAmt) {
		this.maxSubAmt = maxSubAmt;
	}

	public double getMinBidAmt() {
		return minBidAmt;
	}

	public void setMinBidAmt(double minBidAmt) {
		this.minBidAmt = minBidAmt;
	}

	public double getMaxBidAmt() {
		return maxBidAmt;
	}

	public void setMaxBidAmt(double maxBidAmt) {
		this.maxBidAmt = maxBidAmt;
	}

	/**
	 * Static, and returns the literal "4" on every call without reading any instance field; no
	 * constant in the class names this code.
	 */
	public static String getFundstStopTrade() {
		return "4";
	}

	public double getMinRedQty() {
		return minRedQty;
	}

	public void setMinRedQty(double minRedQty) {
		this.minRedQty = minRedQty;
	}

	public double getMinConQty() {
		return minConQty;
	}

	public void setMinConQty(double minConQty) {
		this.minConQty = minConQty;
	}

	public double getMinMipAmt() {
		return minMipAmt;
	}

	public void setMinMipAmt(double minMipAmt) {
		this.minMipAmt = minMipAmt;
	}

	public double getMinHolQty() {
		return minHolQty;
	}

	public void setMinHolQty(double minHolQty) {
		this.minHolQty = minHolQty;
	}

	public double getIncomeUnit() {
		return incomeUnit;
	}

	public void setIncomeUnit(double incomeUnit) {
		this.incomeUnit = incomeUnit;
	}

	public String getIsTop() {
		return isTop;
	}

	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}

	/**
	 * May return null if never set; writing CAN_PURCHASE.equals(getCanPurchase()) avoids a
	 * NullPointerException.
	 */
	public String getCanPurchase() {
		return canPurchase;
	}

	public void setCanPurchase(String canPurchase) {
		this.canPurchase = canPurchase;
	}

	public double getSinceProfit() {
		return sinceProfit;
	}

	public void setSinceProfit(double sinceProfit) {
		this.sinceProfit = sinceProfit;
	}

	public String getNavDtFat() {
		return navDtFat;
	}

	public void setNavDtFat(String navDtFat) {
		this.navDtFat = navDtFat;
	}

	public String getIsHot() {
		return isHot;
	}

	public void setIsHot(String isHot) {
		this.isHot = isHot;
	}

	/**
	 * Codes for canMip, mirroring CAN_PURCHASE and NOT_CAN_PURCHASE: "1" when regular investment
	 * is allowed, "0" when it is not.
	 */
	public static final String MIP_AVAILABLE = "1";

	public static final String MIP_UNAVAILABLE = "0";

	/**
	 * Returns the raw string, which is null when never set; compare it as
	 * MIP_AVAILABLE.equals(getCanMip()).
	 */
	public String getCanMip() {
		return canMip;
	}

	public void setCanMip(String canMip) {
		this.canMip = canMip;
	}

}
