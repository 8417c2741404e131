/*
 * Summarises one fund for list display. It defines string code constants for sale status, fund
 * type and a discount flag, for use with the string fields fundSt, fundTp and isPrivilege. Rates,
 * net value and yields are doubles, while the estimate figures, estimate time and URLs are strings
 * kept as received. No method derives anything, and every accessor reads or writes a single field.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

public class FundBriefInfo implements Serializable {

	/**
	 * This value is fixed so that adding fields keeps older serialized instances readable, with
	 * the new fields restored as zero or null.
	 */
	private static final long serialVersionUID = -509914402059732855L;
	
	/**
	 * Status codes are strings, not numbers, and the values are not consecutive: after 1 come 4,
	 * 5, 6 and 9. Compare them with equals, since a code read from elsewhere may be a different
	 * String object.
	 */
	public static final String FUNDST_NORMAL = "0"; // 正常销售
	public static final String FUNDST_ON_SALE = "1"; // 发行销售(IPO)
	public static final String FUNDST_STOP_TRADE = "4"; // 暂停所有业务
	public static final String FUNDST_PAUSE_PURCHASE = "5"; // 暂停申购业务
	public static final String FUNDST_PAUSE_TAKEBACK = "6"; // 暂停赎回业务
	public static final String FUNDST_BLOCK = "9"; // 停牌(业务)

	/**
	 * Type codes run from 0 to 4 and then from 6 to 8; no constant here uses 5.
	 */
	public static final String FUND_TYPE_STOCK = "0"; // 股票型
	public static final String FUND_TYPE_MONEY = "1"; // 货币型
	public static final String FUND_TYPE_BOND = "2"; // 债券型
	public static final String FUND_TYPE_MIX = "3"; // 混合型
	public static final String FUND_TYPE_OVERSEAS = "4"; // 海外
	public static final String FUND_TYPE_INDEX = "6"; // 指数基金
	public static final String FUND_TYPE_LOF = "7"; // LOF基金
	public static final String FUND_TYPE_FINANCIAL = "8"; // 理财型基金

	/**
	 * isPrivilege is a String, so calling FUND_ISPRIVILEGE.equals(isPrivilege) returns false
	 * rather than throwing when the field is null.
	 */
	public static final String FUND_ISPRIVILEGE="1";//优惠
	

	private String navDt; // 净值日期
	private String fundId; // 基金代码
	private String fundNm; // 基金名称
	/**
	 * The standard and current rates are stored side by side, and no code here checks how one
	 * compares to the other.
	 */
	private double stdRate; // 正常交易费率
	private double curRate; // 当前交易费率
	private String fundTp; // 基金类型
	/**
	 * Unset doubles read as 0.0, so a zero net value or yield can't be told apart from a missing
	 * one.
	 */
	private double nav; // 单位净值
	private double yield;// 7日年化收益
	private String isPrivilege;// 是否优惠
	private double incomeUnitA; // 单位每万份收益
	private String specialImgUrl; // 优惠提示图片地址
	private String filterFundTp; // 基金分类
	private String detailUrl;// 涨跌幅详情Url
	/**
	 * The estimate fields are strings while nav is a double, so any arithmetic between them needs
	 * parsing first.
	 */
	private String estimateNav;// 估计净值
	private String estimateTime;// 估计净值时间
	private String estimateVal;// 估值涨跌幅度
	private String fundSt; // 基金销售状态
	
	/**
	 * The period changes are stored as given, and nothing here derives one from another or from
	 * nav.
	 */
	private double dayYield;// 日涨跌
	private double monthProfit;// 一个月的涨跌
	private double thrMonthProfit;// 三个月的涨跌
	private double yearProfit;// 一年的涨跌
	
	/**
	 * This daily limit is a double, and 0.0 also stands for unset.
	 */
	private double dayLimitAmt;// 每日限定金额

	public String getNavDt() {
		return navDt;
	}

	public void setNavDt(String navDt) {
		this.navDt = navDt;
	}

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

	public double getStdRate() {
		return stdRate;
	}

	public void setStdRate(double stdRate) {
		this.stdRate = stdRate;
	}

	public double getCurRate() {
		return curRate;
	}

	public void setCurRate(double curRate) {
		this.curRate = curRate;
	}

	public String getFundTp() {
		return fundTp;
	}

	public void setFundTp(String fundTp) {
		this.fundTp = fundTp;
	}

	public double getNav() {
		return nav;
	}

	public void setNav(double nav) {
		this.nav = nav;
	}

	public double getYield() {
		return yield;
	}

	public void setYield(double yield) {
		this.yield = yield;
	}

	public String getIsPrivilege() {
		return isPrivilege;
	}

	public void setIsPrivilege(String isPrivilege) {
		this.isPrivilege = isPrivilege;
	}

	public double getIncomeUnitA() {
		return incomeUnitA;
	}

	public void setIncomeUnitA(double incomeUnitA) {
		this.incomeUnitA = incomeUnitA;
	}

	public String getFundSt() {
		return fundSt;
	}

	public void setFundSt(String fundSt) {
		this.fundSt = fundSt;
	}

	public String getSpecialImgUrl() {
		return specialImgUrl;
	}

	public void setSpecialImgUrl(String specialImgUrl) {
		this.specialImgUrl = specialImgUrl;
	}

	public String getFilterFundTp() {
		return filterFundTp;
	}

	public void setFilterFundTp(String filterFundTp) {
		this.filterFundTp = filterFundTp;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getEstimateNav() {
		return estimateNav;
	}

	public void setEstimateNav(String estimateNav) {
		this.estimateNav = estimateNav;
	}

	public String getEstimateTime() {
		return estimateTime;
	}

	public void setEstimateTime(String estimateTime) {
		this.estimateTime = estimateTime;
	}

	public String getEstimateVal() {
		return estimateVal;
	}

	public void setEstimateVal(String estimateVal) {
		this.estimateVal = estimateVal;
	}

	public double getDayYield() {
		return dayYield;
	}

	public void setDayYield(double dayYield) {
		this.dayYield = dayYield;
	}

	public double getMonthProfit() {
		return monthProfit;
	}

	public void setMonthProfit(double monthProfit) {
		this.monthProfit = monthProfit;
	}

	public double getThrMonthProfit() {
		return thrMonthProfit;
	}

	public void setThrMonthProfit(double thrMonthProfit) {
		this.thrMonthProfit = thrMonthProfit;
	}

	public double getDayLimitAmt() {
		return dayLimitAmt;
	}

	public void setDayLimitAmt(double dayLimitAmt) {
		this.dayLimitAmt = dayLimitAmt;
	}

	public double getYearProfit() {
		return yearProfit;
	}

	public void setYearProfit(double yearProfit) {
		this.yearProfit = yearProfit;
	}
	
}
