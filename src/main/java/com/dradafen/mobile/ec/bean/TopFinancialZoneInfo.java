/*
 * Groups product summaries into one display zone. The zone has an ID, title, image, cycle and
 * yield texts, risk and zone remarks, and a count of remaining products. The summaries are held as
 * an array of TopFinancialBriefInfo, set and read as is.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

/**
 * 理财产品分区
 *
 */
public class TopFinancialZoneInfo implements Serializable {
    private static final long serialVersionUID = 2913300447666161685L;

    /** 分区ID */
    private String zoneId;

    /** 分区标题 */
    private String title;

    /** 图片地址 */
    private String imgUrl;

    /** 产品信息 */
    private TopFinancialBriefInfo[] financialInfos;

    /** 剩余产品数量 */
    private int count;
    
    /** 期限段 */
    private String productCycle;
    
    /** 实际年化收益率 */
    private String yieldRate;
    
    /** 风险等级备注 */
    private String riskRemark;
    
    /** 分区备注 */
    private String zoneRemark;

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Returns the stored array itself, not a copy; it is null until set.
     */
    public TopFinancialBriefInfo[] getFinancialInfos() {
        return financialInfos;
    }

    public void setFinancialInfos(TopFinancialBriefInfo[] financialInfos) {
        this.financialInfos = financialInfos;
    }

    /**
     * An int, so it reads 0 when never set. It is stored separately and not derived from the
     * length of the financialInfos array.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getProductCycle() {
        return productCycle;
    }

    public void setProductCycle(String productCycle) {
        this.productCycle = productCycle;
    }

    public String getYieldRate() {
        return yieldRate;
    }

    public void setYieldRate(String yieldRate) {
        this.yieldRate = yieldRate;
    }

    public String getRiskRemark() {
        return riskRemark;
    }

    public void setRiskRemark(String riskRemark) {
        this.riskRemark = riskRemark;
    }

    public String getZoneRemark() {
        return zoneRemark;
    }

    public void setZoneRemark(String zoneRemark) {
        this.zoneRemark = zoneRemark;
    }
}
