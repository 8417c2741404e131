/*
 * Adds to FundBriefInfo the per-fund limits and flags for a held fund. These are the pledge rate,
 * share type, purchase bounds and increments, minimum redemption, conversion, regular-investment
 * and holding amounts, purchase and pledge flags, a coin marker, and the latest per-10,000-share
 * income and annual yield. The string constants give code values for the flag fields. None of them
 * is read inside this class, and no limit is enforced here.
 */
package com.dradafen.mobile.ec.bean;

public class HoldOwnFundInfo extends FundBriefInfo {

	private static final long serialVersionUID = 3608987345921495640L;

	/**
	 * Code for canLoan meaning pledgeable. It equals ISCOIN's "1", so a comparison by value cannot
	 * tell the two constants apart.
	 */
	public static final String CANLOAN = "1";

	/**
	 * ISCOIN ("1"), FINANCIAL ("2") and UNCOIN ("0") are string codes, not booleans; any match
	 * against isCoin happens outside this class.
	 */
	public static final String ISCOIN = "1";

	public static final String FINANCIAL = "2";

	public static final String UNCOIN = "0";

	private double loanRate;// '可质押基金的质押率',

	/**
	 * 产品属性 B不可获得份额分红类（分红方式选分红的情况下，确认日不确认份额） C折分不分类 D折疗结合类（确认的份额可以修改分红方式）
	 */
	private String shareType;// '份额类型 默认都为非 A类',

	/**
	 * The purchase limits here are independent doubles. This class never checks minSubAmt against
	 * maxSubAmt or applies the minBidAmt step. For example, with a minimum of 1000 and a step of
	 * 100, accepting 1100 and rejecting 1050 must be done elsewhere.
	 */
	private double minSubAmt;// '最小申购金额',

	private double maxSubAmt;// '最大申购金额',

	private double minBidAmt;// '申购递增金额',

	private double maxBidAmt;// '申购递增上限金额',

	private double minRedQty;// '最小赎回份额',

	private double minConQty;// '最小转换份额',

	private double minMipAmt;// '最小定投金额',

	private double minHolQty;// '最小持仓份额',

	/**
	 * Three-way string code, so a check for "1" alone treats the paused value "2" the same as "0".
	 */
	private String canPurchase;// 0不能买 1能买 2底层产品状态暂停申购

	private String canLoan;// '是否可质押', 0不能质押 1能质押；

	private String isCoin;

	private String changeDateFat;

	/**
	 * Scaled per 10,000 shares: with 1.2 here, 25,000 shares earn 25,000 / 10,000 × 1.2 = 3.0. The
	 * class does not do this multiplication itself.
	 */
	private double changeIncomeUnit;// 每万份收益

	private double yearYield;// 年化率

	public double getLoanRate() {
		return loanRate;
	}

	public void setLoanRate(double loanRate) {
		this.loanRate = loanRate;
	}

	public String getShareType() {
		return shareType;
	}

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}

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

	public String getCanPurchase() {
		return canPurchase;
	}

	public void setCanPurchase(String canPurchase) {
		this.canPurchase = canPurchase;
	}

	public String getCanLoan() {
		return canLoan;
	}

	public void setCanLoan(String canLoan) {
		this.canLoan = canLoan;
	}

	public String getIsCoin() {
		return isCoin;
	}

	public void setIsCoin(String isCoin) {
		this.isCoin = isCoin;
	}

	public String getChangeDateFat() {
		return changeDateFat;
	}

	public void setChangeDateFat(String changeDateFat) {
		this.changeDateFat = changeDateFat;
	}

	public double getChangeIncomeUnit() {
		return changeIncomeUnit;
	}

	public void setChangeIncomeUnit(double changeIncomeUnit) {
		this.changeIncomeUnit = changeIncomeUnit;
	}

	public double getYearYield() {
		return yearYield;
	}

	public void setYearYield(double yearYield) {
		this.yearYield = yearYield;
	}

}
