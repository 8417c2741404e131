/*
 * Describes a fee-waiver promotion for one fund: product, original and current rates, buyer count,
 * recommendation, start and end dates, and yield text. The end time and the reported current time
 * arrive as strings. calcEndDate turns their difference into a local epoch-millisecond deadline
 * stored in endDateLocal. The deadline therefore follows the device clock shifted by the remaining
 * time the record reports, not the device's own reading of endDate. Both endDate and currentDate
 * must be set before calcEndDate runs.
 */
package com.dradafen.mobile.ec.bean;

import com.dradafen.mobile.ec.util.FormatUtils;

import java.io.Serializable;
import java.text.ParseException;

public class FundNoPurchaseFeeInfo implements Serializable {
	private static final long serialVersionUID = 290589771400696934L;

	/** 活动链接 */
	private String url;

	/** 产品名称 */
	private String fundName;

	/** 产品代码 */
	private String fundId;

	/** 折扣率 */
	private double discountRate;

	/** 原优惠费率 */
	private double orgianlRate;

	/** 当前费率 */
	private double currentRate;

	/** “目前已有**人购买了该产品” */
	private String purchasedNumber;

	/** 推荐理由 */
	private String recommendReason;

	/** 活动开始时间 */
	private String startDate;

	/** 活动结束时间 */
	private String endDate;
	/** 当前时间 */
	private String currentDate;
	/** 本地结束时间(毫秒，计算得出) */
	private long endDateLocal;
	/** 收益描述 */
	private String profitDesc;
	/** 成立以来收益率 */
	private String yieldRate;

	/** 活动时间 */
	private String activityTime;

	public String getActivityTime() {
		return activityTime;
	}

	public void setActivityTime(String activityTime) {
		this.activityTime = activityTime;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFundName() {
		return fundName;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public String getFundId() {
		return fundId;
	}

	public void setFundId(String fundId) {
		this.fundId = fundId;
	}

	public double getDiscountRate() {
		return discountRate;
	}

	public void setDiscountRate(double discountRate) {
		this.discountRate = discountRate;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getRecommendReason() {
		return recommendReason;
	}

	public void setRecommendReason(String recommendReason) {
		this.recommendReason = recommendReason;
	}

	public String getPurchasedNumber() {
		return purchasedNumber;
	}

	public void setPurchasedNumber(String purchasedNumber) {
		this.purchasedNumber = purchasedNumber;
	}

	public String getCurrentDate() {
		return currentDate;
	}

	public void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}

	public double getOrgianlRate() {
		return orgianlRate;
	}

	public void setOrgianlRate(double orgianlRate) {
		this.orgianlRate = orgianlRate;
	}

	public double getCurrentRate() {
		return currentRate;
	}

	public void setCurrentRate(double currentRate) {
		this.currentRate = currentRate;
	}

	/**
	 * Attached brief fund record, set separately from the promotion fields; it is null until
	 * setFundInfo is called.
	 */
	private FundBriefInfo fundInfo;

	public FundBriefInfo getFundInfo() {
		return fundInfo;
	}

	public void setFundInfo(FundBriefInfo fundInfo) {
		this.fundInfo = fundInfo;
	}

	/**
	 * Stays 0 until calcEndDate or the setter assigns it.
	 */
	public long getEndDateLocal() {
		return endDateLocal;
	}

	public void setEndDateLocal(long endDateLocal) {
		this.endDateLocal = endDateLocal;
	}

	public String getProfitDesc() {
		return profitDesc;
	}

	public void setProfitDesc(String profitDesc) {
		this.profitDesc = profitDesc;
	}

	public String getYieldRate() {
		return yieldRate;
	}

	public void setYieldRate(String yieldRate) {
		this.yieldRate = yieldRate;
	}

	/**
	 * 根据结束时间和当前时间推算本地结束时间
	 */
	public void calcEndDate() {
		// Example: if endDate parses to 3,600,000 ms after currentDate, endDateLocal becomes now
		// plus 3,600,000, one hour ahead on the device clock; an endDate earlier than currentDate
		// yields a time before now.
		try {
			this.endDateLocal = System.currentTimeMillis() + (FormatUtils.parseUtcTimestamp(this.endDate) - FormatUtils.parseUtcTimestamp(this.currentDate));
		} catch (ParseException e) {
			// On a parse failure the stack trace is printed and the deadline becomes the current
			// instant, instead of the exception reaching the caller.
			e.printStackTrace();
			this.endDateLocal = System.currentTimeMillis();
		}
	}
}
