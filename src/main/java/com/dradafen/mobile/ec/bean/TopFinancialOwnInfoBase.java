/*
 * Holds the shared summary of one held position, all as strings: asset ID, product code and name,
 * profit distribution mode, expected yield, market value, interest and expiry dates, and pledge
 * status. It adds only accessors and three pledge status codes, with no behaviour of its own.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

/**
 * 理财产品持仓信息基类
 *
 */
public class TopFinancialOwnInfoBase implements Serializable {
    private static final long serialVersionUID = -216485387917298035L;
    
    /**
     * String codes for pledgeStatus. Compare them as
     * PLEDGE_STATUS_IN_PLEDGE.equals(info.getPledgeStatus()), which gives false rather than
     * failing when the status is null.
     */
    public static final String PLEDGE_STATUS_CAN_PLEDGE = "1";  // 可申请质押贷款
    public static final String PLEDGE_STATUS_CAN_NOT_PLEDGE = "0";  // 不可申请质押贷款
    public static final String PLEDGE_STATUS_IN_PLEDGE = "2";   // 质押贷款还款中
    
    /** 资产编码 */
    private String assetId;
    
    /** 产品代码 */
    private String fundId;
    
    /** 产品简称 */
    private String fundNm;
    
    /** 收益分配方式 */
    private String profitMode;
    
    /** 预期年化收益率 */
    private String yieldRate;
    
    /** 持仓金额 */
    private String marketValue;
    
    /** 起息日期 */
    private String interestDate;
    
    /** 到期日期 */
    private String expireDate;

    /** 质押状态 */
    private String pledgeStatus;
    
    public String getAssetId() {
        return assetId;
    }
    
    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }
    
    /**
     * Market value and yield are kept as text, so any sum or comparison must parse them first.
     */
    public String getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(String marketValue) {
        this.marketValue = marketValue;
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

    public String getInterestDate() {
        return interestDate;
    }

    public void setInterestDate(String interestDate) {
        this.interestDate = interestDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getPledgeStatus() {
        return pledgeStatus;
    }

    public void setPledgeStatus(String pledgeStatus) {
        this.pledgeStatus = pledgeStatus;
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
}
