/*
 * Serializable record of one credit-card repayment trade: serial number, business kind, the card
 * as a CreditInfo, channel, account, dates, amount, balance, status and bank name. ECTradeInfo
 * carries one of these in its creditRepay field.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

public class CreditRepayInfo implements Serializable {
	/**
	 * Changing this value makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -7060210544600464481L;
	
	// 交易流水号
	private String serialNo;
	// 业务类型
	private String apKind;
	/**
	 * Serializing this record also serializes the whole CreditInfo, including its RepayInfo.
	 */
	private CreditInfo credit;
	// 交易渠道
	private String cashFrm;
	private String bankAcco;
	// 交易日期
	private String tradeDate;
	// 创建日期
	private String createDate;
	/**
	 * Amounts are doubles, so sums carry binary rounding: 0.1 + 0.2 yields 0.30000000000000004.
	 * Round before showing or comparing totals.
	 */
	private double subAmt;
	private double balance;
	private String tradeSt;

	// 银行名称
	private String bankNm;

	public String getSerialNo() {
		return serialNo;
	}
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
	public String getApKind() {
		return apKind;
	}
	public void setApKind(String apKind) {
		this.apKind = apKind;
	}
	public CreditInfo getCredit() {
		return credit;
	}
	public void setCredit(CreditInfo credit) {
		this.credit = credit;
	}
	public String getCashFrm() {
		return cashFrm;
	}
	public void setCashFrm(String cashFrm) {
		this.cashFrm = cashFrm;
	}
	public String getBankAcco() {
		return bankAcco;
	}
	public void setBankAcco(String bankAcco) {
		this.bankAcco = bankAcco;
	}
	public String getTradeDate() {
		return tradeDate;
	}
	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public double getSubAmt() {
		return subAmt;
	}
	public void setSubAmt(double subAmt) {
		this.subAmt = subAmt;
	}
	public double getBalance() {
		return balance;
	}
	public void setBalance(double balance) {
		this.balance = balance;
	}
	public String getTradeSt() {
		return tradeSt;
	}
	public void setTradeSt(String tradeSt) {
		this.tradeSt = tradeSt;
	}
	public String getBankNm() {
		return bankNm;
	}
	public void setBankNm(String bankNm) {
		this.bankNm = bankNm;
	}
}
