/*
 * Serializable record of one mobile top-up: serial number, trade date, amount and share figures,
 * target phone number, status and business code. Getters and setters pass values through
 * unchanged.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

/**
 * 手机直充记录
 */

public class MobileRechargeInfo implements Serializable {

	private static final long serialVersionUID = -7060210544600464481L;

	/**
	 * Strings default to null and doubles to 0.0, so an unset subAmt reads as a zero-amount
	 * top-up.
	 */
	private String serialNo;
	private String tradeDate;
	private double subAmt;// 交易金额
	private double subQuty;// 交易份额
	private String mobileNo;// 手机号
	private String tradeSt;// 交易状态
	private String apKind;// 业务状态

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public String getTradeDate() {
		return tradeDate;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

	public double getSubAmt() {
		return subAmt;
	}

	public void setSubAmt(double subAmt) {
		this.subAmt = subAmt;
	}

	public double getSubQuty() {
		return subQuty;
	}

	public void setSubQuty(double subQuty) {
		this.subQuty = subQuty;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getTradeSt() {
		return tradeSt;
	}

	public void setTradeSt(String tradeSt) {
		this.tradeSt = tradeSt;
	}

	public String getApKind() {
		return apKind;
	}

	public void setApKind(String apKind) {
		this.apKind = apKind;
	}

}
