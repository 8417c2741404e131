/*
 * Carries the reply to a trade request: a serial number, an amount and a remark, all held as
 * strings, with plain accessors and no checks.
 */
package com.dradafen.mobile.ec.bean;

/**
 * 交易请求返回信息
 *
 */
public class TradeResult {
    private String serialNo;
    private String subAmt;
    private String remark;
    
    public String getSerialNo() {
        return serialNo;
    }
    
    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getSubAmt() {
        return subAmt;
    }

    public void setSubAmt(String subAmt) {
        this.subAmt = subAmt;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
