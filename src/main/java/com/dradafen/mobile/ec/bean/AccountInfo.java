/*
 * Mutable holder for account-wide summary values: yes/no style codes kept as strings, amounts kept
 * as doubles, and a privileges array. It contains no logic. The static constants give string
 * values for callers to compare the flag fields against with equals, and the getters and setters
 * only read and write the fields.
 */
package com.dradafen.mobile.ec.bean;

public class AccountInfo {
	/**
	 * These constants are plain strings that overlap: HASLOAN and HASFUNDASSET are both "1", and
	 * this one is "0". A comparison only shows which value a field holds, not which constant was
	 * meant.
	 */
	public static final String CODE_CREDITREPAY_CANOT = "0";
	public static final String HASLOAN = "1";
	public static final String HASFUNDASSET = "1";
	/**
	 * The two transfer codes form a pair, "0" and "1". A canTranBnk value that is neither, or is
	 * null, matches neither constant.
	 */
	public static final String TRANBNK_CODE_NOTOPEN = "0";// 不可转账
	public static final String TRANBNK_CODE_OPENED = "1";// 可转账

	/**
	 * This is a string code rather than a boolean, so it stays null until a setter runs.
	 */
	private String canCreditRepay; // 是否可进行代扣
	/**
	 * An int that defaults to 0, so an unset count cannot be told apart from a real zero.
	 */
	private int cardCount;
	private double thirdPartyAsset;
	private String hasFundAsset; // 是否有基金资产
	/**
	 * The explicit 0 initializers here and below are the same as Java's default for double fields.
	 * Fields without one also start at 0.
	 */
	private double totalValue = 0;
	private double fundValue = 0;
	private double dayTakeBackReal;
	private double pledgeBalance; // 质押预约金额
	private double lcassets = 0; // 理财资产
	private double onlineAssets = 0;
	private double quickEncashAmtTody;
	private double quickEncashAmtCurMonth;
	/**
	 * The getter returns this same array and the setter stores the caller's array, so element
	 * changes on either side show up in both places. The field is null until set.
	 */
	private String[] privileges;
	private double balance = 0;
	private double smaAsset = 0;
	private String canTranBnk;
	/**
	 * Kept as a string, as is yield, so nothing here parses or validates it.
	 */
	private String incomeDay;
	private double cashTakeBackReal = 0;
	private double currentSubAmt;
	private double minSubAmt;
	private String yield;
	private double income;
	/**
	 * Starts as an empty string, while the other String fields start null. getYieldDay therefore
	 * returns non-null unless null is set explicitly.
	 */
	private String yieldDay = "";
	private double assetInFloat;
	private double repayTotal;
	/**
	 * A string code that is null until set, so compare it as HASLOAN.equals(value) to avoid a
	 * NullPointerException.
	 */
	private String hasLoan;
	private double monthTakeBackReal;

	public String getYieldDay() {
		return yieldDay;
	}

	public void setYieldDay(String yieldDay) {
		this.yieldDay = yieldDay;
	}

	public double getTotalValue() {
		return totalValue;
	}

	public void setTotalValue(double totalValue) {
		this.totalValue = totalValue;
	}

	public double getFundValue() {
		return fundValue;
	}

	public void setFundValue(double fundValue) {
		this.fundValue = fundValue;
	}

	public double getLcassets() {
		return lcassets;
	}

	public void setLcassets(double lcassets) {
		this.lcassets = lcassets;
	}

	public double getOnlineAssets() {
		return onlineAssets;
	}

	public void setOnlineAssets(double onlineAssets) {
		this.onlineAssets = onlineAssets;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public double getSmaAsset() {
		return smaAsset;
	}

	public void setSmaAsset(double smaAsset) {
		this.smaAsset = smaAsset;
	}

	public double getCashTakeBackReal() {
		return cashTakeBackReal;
	}

	public double getCurrentSubAmt() {
		return currentSubAmt;
	}

	public double getMinSubAmt() {
		return minSubAmt;
	}

	public double getAssetInFloat() {
		return assetInFloat;
	}

	public void setAssetInFloat(double assetInFloat) {
		this.assetInFloat = assetInFloat;
	}

	public String getIncomeDay() {
		return incomeDay;
	}

	public void setIncomeDay(String incomeDay) {
		this.incomeDay = incomeDay;
	}

	public String getYield() {
		return yield;
	}

	public void setYield(String yield) {
		this.yield = yield;
	}

	public double getIncome() {
		return income;
	}

	public void setIncome(double income) {
		this.income = income;
	}

	public String getCanTranBnk() {
		return canTranBnk;
	}

	public void setCanTranBnk(String canTranBnk) {
		this.canTranBnk = canTranBnk;
	}

	public String getCanCreditRepay() {
		return canCreditRepay;
	}

	public void setCanCreditRepay(String canCreditRepay) {
		this.canCreditRepay = canCreditRepay;
	}

	public int getCardCount() {
		return cardCount;
	}

	public void setCardCount(int cardCount) {
		this.cardCount = cardCount;
	}

	public double getThirdPartyAsset() {
		return thirdPartyAsset;
	}

	public void setThirdPartyAsset(double thirdPartyAsset) {
		this.thirdPartyAsset = thirdPartyAsset;
	}

	public double getDayTakeBackReal() {
		return dayTakeBackReal;
	}

	public void setDayTakeBackReal(double dayTakeBackReal) {
		this.dayTakeBackReal = dayTakeBackReal;
	}

	public double getQuickEncashAmtTody() {
		return quickEncashAmtTody;
	}

	public void setQuickEncashAmtTody(double quickEncashAmtTody) {
		this.quickEncashAmtTody = quickEncashAmtTody;
	}

	public double getQuickEncashAmtCurMonth() {
		return quickEncashAmtCurMonth;
	}

	public void setQuickEncashAmtCurMonth(double quickEncashAmtCurMonth) {
		this.quickEncashAmtCurMonth = quickEncashAmtCurMonth;
	}

	public double getMonthTakeBackReal() {
		return monthTakeBackReal;
	}

	public void setMonthTakeBackReal(double monthTakeBackReal) {
		this.monthTakeBackReal = monthTakeBackReal;
	}

	/**
	 * These three setters sit apart from their getters but write the same fields those getters
	 * read.
	 */
	public void setCashTakeBackReal(double cashTakeBackReal) {
		this.cashTakeBackReal = cashTakeBackReal;
	}

	public void setCurrentSubAmt(double currentSubAmt) {
		this.currentSubAmt = currentSubAmt;
	}

	public void setMinSubAmt(double minSubAmt) {
		this.minSubAmt = minSubAmt;
	}

	public double getPledgeBalance() {
		return pledgeBalance;
	}

	public void setPledgeBalance(double pledgeBalance) {
		this.pledgeBalance = pledgeBalance;
	}

	public double getRepayTotal() {
		return repayTotal;
	}

	public void setRepayTotal(double repayTotal) {
		this.repayTotal = repayTotal;
	}

	public String getHasLoan() {
		return hasLoan;
	}

	public void setHasLoan(String hasLoan) {
		this.hasLoan = hasLoan;
	}

	public String[] getPrivileges() {
		return privileges;
	}

	public void setPrivileges(String[] privileges) {
		this.privileges = privileges;
	}

	public String getHasFundAsset() {
		return hasFundAsset;
	}

	public void setHasFundAsset(String hasFundAsset) {
		this.hasFundAsset = hasFundAsset;
	}
}
