/*
 * Extends the product summary with the full detail of one product: descriptive texts, net value
 * data, purchase limits, purchase and recommendation flags, opening-day text and an array of
 * attachments, each a title and a URL. Because it inherits TopFinancialBriefInfo, one object
 * carries summary, dynamic and detail fields, and the summary's search and dynamic-merge methods
 * work on it unchanged. The public isRecommended flag starts false and is set directly, without an
 * accessor. toString renders the detail fields for logging.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 理财产品详情，保存了一个理财产品经过加工后的所有信息
 *
 */
public class TopFinancialInfo extends TopFinancialBriefInfo {
    private static final long serialVersionUID = -7060210544600464481L;
    
    /** 产品类型 */
    private String fundTp;
    
    /** 运作状态说明 */
    private String fundSt;
    
    /** 风险等级名称 */
    private String riskLvl;
    
    /** 投资领域 */
    private String investArea;
    
    /** 投资建议 */
    private String suggestion;
    
    /** 产品简介 */
    private String introduce;
    
    /** 产品特色 */
    private String feature;
    
    /** 产品收益分析 */
    private String expectProfit;
    
    /** 产品描述 */
    private String openDes;
    
    /** 单位净值 */
    private double nav;
    
    /** 净值时间 */
    private String navDt;
    
    /** 上期实际周期 */
    private String lastPeriodRange;
    
    /** 上期实际收益率 */
    private String lastPeriodYield;
    
    /** 投资起点金额 */
    private double minSubAmt;
    
    /** 投资金额范围 */
    private String purAmtRange;
    
    /** 追加投资递增金额 */
    private double purAmtAdd;
    
    /** 判断是否能购买（0：否 1：是） */
    private String canPurchase;
    
    /** 判断是否能推荐（0：否 1：是） */
    private String canRecommend;
    
    /** 余额模板信息 */
    private String balanceTemplate;
    
    /** 开放日描述 */
    private String openDay;
    
    /** 理财产品附件信息 */
    private AttachmentInfo[] attachment;
    
    /** 理财产品是否已经被推荐 */
    public boolean isRecommended = false;

    public String getFundTp() {
        return fundTp;
    }

    public void setFundTp(String fundTp) {
        this.fundTp = fundTp;
    }

    public String getFundSt() {
        return fundSt;
    }

    public void setFundSt(String fundSt) {
        this.fundSt = fundSt;
    }

    public String getRiskLvl() {
        return riskLvl;
    }

    public void setRiskLvl(String riskLvl) {
        this.riskLvl = riskLvl;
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

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getExpectProfit() {
        return expectProfit;
    }

    public void setExpectProfit(String expectProfit) {
        this.expectProfit = expectProfit;
    }

    public String getOpenDes() {
        return openDes;
    }

    public void setOpenDes(String openDes) {
        this.openDes = openDes;
    }

    /**
     * The net value is a double and reads 0.0 until set; its date is kept separately as text in
     * navDt.
     */
    public double getNav() {
        return nav;
    }

    public void setNav(double nav) {
        this.nav = nav;
    }

    public String getNavDt() {
        return navDt;
    }

    public void setNavDt(String navDt) {
        this.navDt = navDt;
    }

    public String getLastPeriodRange() {
        return lastPeriodRange;
    }

    public void setLastPeriodRange(String lastPeriodRange) {
        this.lastPeriodRange = lastPeriodRange;
    }

    public String getLastPeriodYield() {
        return lastPeriodYield;
    }

    public void setLastPeriodYield(String lastPeriodYield) {
        this.lastPeriodYield = lastPeriodYield;
    }

    /**
     * The minimum subscription and the increment step purAmtAdd are numbers, while the allowed
     * range purAmtRange is free text.
     */
    public double getMinSubAmt() {
        return minSubAmt;
    }

    public void setMinSubAmt(double minSubAmt) {
        this.minSubAmt = minSubAmt;
    }

    public String getPurAmtRange() {
        return purAmtRange;
    }

    public void setPurAmtRange(String purAmtRange) {
        this.purAmtRange = purAmtRange;
    }

    public double getPurAmtAdd() {
        return purAmtAdd;
    }

    public void setPurAmtAdd(double purAmtAdd) {
        this.purAmtAdd = purAmtAdd;
    }

    /**
     * Returns the raw string flag, so compare it with equals, not with ==.
     */
    public String getCanPurchase() {
        return canPurchase;
    }

    public void setCanPurchase(String canPurchase) {
        this.canPurchase = canPurchase;
    }

    public String getCanRecommend() {
        return canRecommend;
    }

    public void setCanRecommend(String canRecommend) {
        this.canRecommend = canRecommend;
    }

    public String getBalanceTemplate() {
        return balanceTemplate;
    }

    public void setBalanceTemplate(String balanceTemplate) {
        this.balanceTemplate = balanceTemplate;
    }
    
    public String getOpenDay() {
        return openDay;
    }

    public void setOpenDay(String openDay) {
        this.openDay = openDay;
    }
    
    /**
     * Returns the stored array itself, not a copy, so changes a caller makes to its elements are
     * seen by this object. It is null if never set.
     */
    public AttachmentInfo[] getAttachment() {
        return attachment;
    }

    /**
     * Keeps the caller's array reference as given.
     */
    public void setAttachment(AttachmentInfo[] attachment) {
        this.attachment = attachment;
    }

    @Override
    public String toString() {
        // Lists this class's own fields plus remainAmt, read directly as an inherited field, and
        // isRecommended; summary fields such as fundNm are not printed. Arrays.toString prints
        // "null" for a missing attachment array, and each element prints in Object's default form
        // because AttachmentInfo does not override toString.
        return "TopFinancialInfo [fundTp=" + fundTp + ", fundSt=" + fundSt
                + ", riskLvl=" + riskLvl + ", investArea=" + investArea
                + ", suggestion=" + suggestion + ", introduce=" + introduce
                + ", feature=" + feature + ", expectProfit=" + expectProfit
                + ", openDes=" + openDes + ", nav=" + nav + ", navDt=" + navDt
                + ", lastPeriodRange=" + lastPeriodRange + ", lastPeriodYield="
                + lastPeriodYield + ", minSubAmt=" + minSubAmt
                + ", purAmtRange=" + purAmtRange + ", purAmtAdd=" + purAmtAdd
                + ", canPurchase=" + canPurchase + ", canRecommend="
                + canRecommend + ", balanceTemplate=" + balanceTemplate
                + ", openDay=" + openDay + ", attachment=" + Arrays.toString(attachment) 
                + ", remainAmt=" + remainAmt
                + ", isRecommended=" + isRecommended + "]";
    }
    
    /**
     * 理财产品附件信息
     *
     */
    public class AttachmentInfo implements Serializable {
        /**
         * AttachmentInfo is a non-static inner class, so each instance is bound to an enclosing
         * TopFinancialInfo and must be created as outer.new AttachmentInfo(). Serializing one also
         * serializes that enclosing object.
         */
        private static final long serialVersionUID = 4301203235079612062L;
        
        /**
         * 附件标题
         */
        public String title;
        
        /**
         * 附件URL
         */
        public String url;
    }
}
