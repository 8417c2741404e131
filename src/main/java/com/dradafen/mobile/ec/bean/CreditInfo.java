/*
 * Serializable record of one credit card: identity and display number, alert settings, last
 * repayment details, an auto-repay flag, contact data and a nested RepayInfo. CreditRepayInfo
 * holds one of these as its credit field, so serializing a repayment also serializes this card and
 * its RepayInfo. It has no logic beyond getters and setters.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

public class CreditInfo implements Serializable {
	/**
	 * Serialization of this class also walks repayInfo, so a non-null RepayInfo must be
	 * Serializable or writeObject throws NotSerializableException.
	 */
	private static final long serialVersionUID = 6201307161052435034L;
	
	// 卡片基本信息
	private String id, cardType, bankNo, invNm, cardNbr, cardDisplay;
	// 提醒日期、提醒类型
	private String alertDt, alertTp;
	// 还款情况
	private String bankNm, lastRepayTm;
	/**
	 * Defaults to 0.0, which cannot be told apart from a recorded zero repayment.
	 */
	private double lastRepayAmt;
	// 最近还款状态
	private String lastRepaySt;
	// 自动还款标识
	private String autoRechargeFlg;
	private String color, tel, sms, smsContent;
	
	// 账号
	private String acctNbr;

	// 还款信息
	private RepayInfo repayInfo;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCardType() {
		return cardType;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public String getBankNo() {
		return bankNo;
	}
	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}
	public String getInvNm() {
		return invNm;
	}
	public void setInvNm(String invNm) {
		this.invNm = invNm;
	}
	/**
	 * cardNbr and cardDisplay are stored separately; setting the number never refreshes the
	 * display form.
	 */
	public String getCardNbr() {
		return cardNbr;
	}
	public void setCardNbr(String cardNbr) {
		this.cardNbr = cardNbr;
	}
	public String getCardDisplay() {
		return cardDisplay;
	}
	public void setCardDisplay(String cardDisplay) {
		this.cardDisplay = cardDisplay;
	}
	public String getAlertDt() {
		return alertDt;
	}
	public void setAlertDt(String alertDt) {
		this.alertDt = alertDt;
	}
	public String getAlertTp() {
		return alertTp;
	}
	public void setAlertTp(String alertTp) {
		this.alertTp = alertTp;
	}
	public String getBankNm() {
		return bankNm;
	}
	public void setBankNm(String bankNm) {
		this.bankNm = bankNm;
	}
	public String getLastRepayTm() {
		return lastRepayTm;
	}
	public void setLastRepayTm(String lastRepayTm) {
		this.lastRepayTm = lastRepayTm;
	}
	public double getLastRepayAmt() {
		return lastRepayAmt;
	}
	public void setLastRepayAmt(double lastRepayAmt) {
		this.lastRepayAmt = lastRepayAmt;
	}
	public String getLastRepaySt() {
		return lastRepaySt;
	}
	public void setLastRepaySt(String lastRepaySt) {
		this.lastRepaySt = lastRepaySt;
	}
	public String getAutoRechargeFlg() {
		return autoRechargeFlg;
	}
	public void setAutoRechargeFlg(String autoRechargeFlg) {
		this.autoRechargeFlg = autoRechargeFlg;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getSms() {
		return sms;
	}
	public void setSms(String sms) {
		this.sms = sms;
	}
	public String getSmsContent() {
		return smsContent;
	}
	public void setSmsContent(String smsContent) {
		this.smsContent = smsContent;
	}
	 /**
	  * String codes laid out like the cardType and bankNo fields. Match them with equals, since a
	  * parsed or received value is a different String object.
	  */
	 public final static String CARD_TYPE_CITIC = "3";
	 public final static String BANK_NO_CITIC = "008";
	public String getAcctNbr() {
		return acctNbr;
	}
	public void setAcctNbr(String acctNbr) {
		this.acctNbr = acctNbr;
	}
	/**
	 * Returns the nested object itself, not a copy, so edits made through it change this card's
	 * data.
	 */
	public RepayInfo getRepayInfo() {
		return repayInfo;
	}
	public void setRepayInfo(RepayInfo repayInfo) {
		this.repayInfo = repayInfo;
	}
}
