/*
 * Holds the list-level summary of one wealth-management product on top of the inherited dynamic
 * fields. It adds two operations: contains matches a search string against the product code or
 * short name. applyDynamicInfo takes a batch of dynamic records and copies trade status, image URL
 * and remaining amount from each record whose product code equals this one's. All other values are
 * set and read through plain accessors.
 */
package com.dradafen.mobile.ec.bean;

import java.util.List;

/**
 * 理财产品概要信息
 *
 */
public class TopFinancialBriefInfo extends TFProductInfoDynamic {
    private static final long serialVersionUID = -7060210544600464481L;
    
    /** 产品简称 */
    private String fundNm;
    
    /** 倒数时间 */
    private String countDown;
    
    /** 详情地址 */
    private String detailsUrl;
    
    /** 募集期结束本金退还时间 */
    private String gradTime;
    
    /** 最小投资金额 */
    private double minBidAmt;
    
    /** 限购期数 */
    private String periodNum;
    
    /** 产品期限 */
    private String productCycle;
    
    /** 收益分配方式 */
    private String profitMode;
    
    /** 实际收益率 */
    private String yieldRate;
    
    /** 预期收益率 */
    private double expectYield;
    
    /** 风险等级标识 */
    private String riskLvlNum;
    
    /** 新品标识（0：否 1：是） */
    private String isNew;
    
    /** 剩余金额标识 */
    private String remainAmtTag;

    public String getFundNm() {
        return fundNm;
    }

    public void setFundNm(String fundNm) {
        this.fundNm = fundNm;
    }

    public String getCountDown() {
        return countDown;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }

    public String getGradTime() {
        return gradTime;
    }

    public void setGradTime(String gradTime) {
        this.gradTime = gradTime;
    }

    /**
     * Numeric, unlike most values here, so it reads 0.0 until set, since a double field cannot be
     * null.
     */
    public double getMinBidAmt() {
        return minBidAmt;
    }

    public void setMinBidAmt(double minBidAmt) {
        this.minBidAmt = minBidAmt;
    }

    public String getPeriodNum() {
        return periodNum;
    }

    public void setPeriodNum(String periodNum) {
        this.periodNum = periodNum;
    }

    public String getProductCycle() {
        return productCycle;
    }

    public void setProductCycle(String productCycle) {
        this.productCycle = productCycle;
    }

    public String getProfitMode() {
        return profitMode;
    }

    public void setProfitMode(String profitMode) {
        this.profitMode = profitMode;
    }

    public String getYieldRate() {
        return yieldRate;
    }

    public void setYieldRate(String yieldRate) {
        this.yieldRate = yieldRate;
    }

    public double getExpectYield() {
        return expectYield;
    }

    public void setExpectYield(double expectYield) {
        this.expectYield = expectYield;
    }

    public String getRiskLvlNum() {
        return riskLvlNum;
    }

    public void setRiskLvlNum(String riskLvlNum) {
        this.riskLvlNum = riskLvlNum;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getRemainAmtTag() {
        return remainAmtTag;
    }

    public void setRemainAmtTag(String remainAmtTag) {
        this.remainAmtTag = remainAmtTag;
    }
    
    /**
     * 检测产品编码或产品简称是否包含给定字符串
     * 
     * @param fundId 待查找的字符串
     * @return 产品编码或产品简称包含该字符串时返回true，否则返回false
     */
    public boolean contains(String fundId) {
        // Either match is enough: code "A12345" with name "Stable" gives true for "123" through
        // the code alone. A null code or name is skipped rather than matched. The argument itself
        // must not be null, because String.contains throws NullPointerException on null. An empty
        // argument matches whenever either field is non-null.
        return (this.getFundId() != null && this.getFundId().contains(fundId))
                || (fundNm != null && fundNm.contains(fundId));
    }
    
    /**
     * 应用理财产品动态信息
     * 
     * @param topFinancialDyns 理财产品动态信息集合
     */
    public void applyDynamicInfo(List<TFProductInfoDynamic> topFinancialDyns) {
        // 遍历所有动态信息，如果动态信息属于当前产品信息
        // 应用该产品的动态信息
        if (topFinancialDyns != null) {
            // A null list leaves the object unchanged. Each matching record overwrites the three
            // values, so if several records carry this product's code the last one wins.
            for (TFProductInfoDynamic dynamicInfo : topFinancialDyns) {
                // Every element and its product code must be non-null, since equals is called on
                // the element's code. If this product's own code is null, no record matches and
                // nothing changes.
                if (dynamicInfo.getFundId().equals(this.getFundId())) {
                    this.setTradeStatus(dynamicInfo.getTradeStatus());
                    this.setImgUrl(dynamicInfo.getImgUrl());
                    this.setRemainAmt(dynamicInfo.getRemainAmt());
                }
            }
        }
    }
}
