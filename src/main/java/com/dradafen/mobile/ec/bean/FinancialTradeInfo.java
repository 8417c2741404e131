/*
 * Records one trade as a serializable bean. The serial number, fund, application kind and its
 * display name, cash source, account, dates and status are strings, and the fee, discount, amount,
 * quantity and balance are doubles. Nothing is computed: values such as the fee after discount, or
 * the amount against the quantity, are stored as given, so callers must keep them consistent.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

public class FinancialTradeInfo implements Serializable {
	private static final long serialVersionUID = -7060210544600464481L;

	private String serialNo;
	private String fundId;
	private String fundNm;
	/**
	 * The kind code and its display name are separate fields, so setting one never updates the
	 * other.
	 */
	private String apKind;
	private String apKindNm;
	private String cashFrm;
	/**
	 * This is stored and serialized as plain text with the rest of the bean.
	 */
	private String bankAcco;
	private String tradeDate;
	private String createDate;
	/**
	 * Money values here are binary doubles, so sums of them can carry rounding error; round or
	 * format them before display or comparison.
	 */
	private double feeDiscount;
	private double fee;
	private double subAmt;
	private double subQuty;
	private double balance;
	private String tradeSt;

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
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

	public String getApKind() {
		return apKind;
	}

	public void setApKind(String apKind) {
		this.apKind = apKind;
	}

	public String getApKindNm() {
		return apKindNm;
	}

	public void setApKindNm(String apKindNm) {
		this.apKindNm = apKindNm;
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

	public double getFeeDiscount() {
		return feeDiscount;
	}

	public void setFeeDiscount(double feeDiscount) {
		this.feeDiscount = feeDiscount;
	}

	public double getFee() {
		return fee;
	}

	public void setFee(double fee) {
		this.fee = fee;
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

}
