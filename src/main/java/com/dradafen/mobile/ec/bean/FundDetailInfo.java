/*
 * Extends FundInfo with a fund's long-form details: investment texts, manager pictures and a
 * manager list, fee rates kept as strings, a nullable star rating, follow status and extra income
 * doubles. It only adds storage, and getStar is the one accessor that changes what it returns.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;
import java.util.List;

public class FundDetailInfo extends FundInfo implements Serializable {

	/**
	 * This value is fixed so new fields can be added while older serialized instances stay
	 * readable.
	 */
	private static final long serialVersionUID = 8616106763541040316L;
	/**
	 * interestStatus is a string and these two codes are its only named values, so a null field
	 * matches neither of them.
	 */
	public static final String FUND_INTERESTSTATUS="1";//已关注
	public static final String FUND_NOTINTERESTSTATUS="0";//未关注
	
	
	private String investTarget; // 投资目标
	private String riskYield; // 风险收益特征
	private String investScope; // 投资范围
	private String investTactic; // 投资策略
	/**
	 * The text fields are stored exactly as set; none is trimmed, checked or parsed.
	 */
	private String investReason; // 业绩表现

	private String smallPic; // 经理头像小图
	private String bigPic; // 经理头像大图
	private String investScale; // 规模
	private String manage; // 基金管理人
	private String establishDate; // 成立日期
	private String recommendReson;// 推荐理由
	private String detailInfo; // 详细信息
	private String interestStatus;//是否关注
	//理财
	private double lastIncomeA;//近期年化收益率
	private double lastIncomeB;//近七天年化收益率
	
	//货币基金
	private double incomeUnitB;

	/**
	 * This is boxed so that a missing rating stays null in the object; only the getter turns null
	 * into 0.
	 */
	private Integer star; // 星级

	/**
	 * The fee rates are strings, not numbers, so they must be parsed before any calculation.
	 */
	private String manageRate; // 管理费率
	private String trusteeRate; // 托管费率
	private String feeFront; // 申购费率

	/**
	 * The performance data is a single string, and any structure inside it is left to the reader.
	 */
	private String achievementData; // 业绩数据

	private String commentUrl; // 淘宝口碑

	/**
	 * The getter hands out this same list and the setter stores the caller's list, so changes made
	 * through either reference show up in this object.
	 */
	private List<FundManagerInfo> fundManageInfos;

	public List<FundManagerInfo> getFundManageInfos() {
		return fundManageInfos;
	}

	public void setFundManageInfos(List<FundManagerInfo> fundManageInfos) {
		this.fundManageInfos = fundManageInfos;
	}

	public String getCommentUrl() {
		return commentUrl;
	}

	public void setCommentUrl(String commentUrl) {
		this.commentUrl = commentUrl;
	}

	public String getManageRate() {
		return manageRate;
	}

	public void setManageRate(String manageRate) {
		this.manageRate = manageRate;
	}

	public String getTrusteeRate() {
		return trusteeRate;
	}

	public void setTrusteeRate(String trusteeRate) {
		this.trusteeRate = trusteeRate;
	}

	public String getFeeFront() {
		return feeFront;
	}

	public void setFeeFront(String feeFront) {
		this.feeFront = feeFront;
	}

	public String getRiskYield() {
		return riskYield;
	}

	public void setRiskYield(String riskYield) {
		this.riskYield = riskYield;
	}

	public String getInvestTarget() {
		return investTarget;
	}

	public void setInvestTarget(String investTarget) {
		this.investTarget = investTarget;
	}

	public String getInvestReason() {
		return investReason;
	}

	public void setInvestReason(String investReason) {
		this.investReason = investReason;
	}

	public String getInvestScope() {
		return investScope;
	}

	public void setInvestScope(String investScope) {
		this.investScope = investScope;
	}

	public String getInvestTactic() {
		return investTactic;
	}

	public void setInvestTactic(String investTactic) {
		this.investTactic = investTactic;
	}

	public String getAchievementData() {
		return achievementData;
	}

	public void setAchievementData(String achievementData) {
		this.achievementData = achievementData;
	}

	public String getSmallPic() {
		return smallPic;
	}

	public void setSmallPic(String smallPic) {
		this.smallPic = smallPic;
	}

	public String getBigPic() {
		return bigPic;
	}

	public void setBigPic(String bigPic) {
		this.bigPic = bigPic;
	}

	public String getInvestScale() {
		return investScale;
	}

	public void setInvestScale(String investScale) {
		this.investScale = investScale;
	}

	public String getManage() {
		return manage;
	}

	public void setManage(String manage) {
		this.manage = manage;
	}

	public String getEstablishDate() {
		return establishDate;
	}

	public void setEstablishDate(String establishDate) {
		this.establishDate = establishDate;
	}

	public String getRecommendReson() {
		return recommendReson;
	}

	public void setRecommendReson(String recommendReson) {
		this.recommendReson = recommendReson;
	}

	public String getDetailInfo() {
		return detailInfo;
	}

	public void setDetailInfo(String detailInfo) {
		this.detailInfo = detailInfo;
	}

	/**
	 * A fund that carries no star rating gives 0.
	 */
	public int getStar() {
		// Unboxing a null Integer would throw NullPointerException, so the null check comes before
		// the value is returned.
		return star == null ? 0 : star;
	}

	public void setStar(Integer star) {
		this.star = star;
	}

	public String getInterestStatus() {
		return interestStatus;
	}

	public void setInterestStatus(String interestStatus) {
		this.interestStatus = interestStatus;
	}

	public double getLastIncomeA() {
		return lastIncomeA;
	}

	public void setLastIncomeA(double lastIncomeA) {
		this.lastIncomeA = lastIncomeA;
	}

	public double getLastIncomeB() {
		return lastIncomeB;
	}

	public void setLastIncomeB(double lastIncomeB) {
		this.lastIncomeB = lastIncomeB;
	}

	public double getIncomeUnitB() {
		return incomeUnitB;
	}

	public void setIncomeUnitB(double incomeUnitB) {
		this.incomeUnitB = incomeUnitB;
	}

}
