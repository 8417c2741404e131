/*
 * Serializable record of one account trade entry: string codes and identifiers plus three double
 * amounts. It has no logic, and values arrive only through setters, so a fresh instance has null
 * strings and zero amounts.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

public class AccountTradeInfo implements Serializable {
	/**
	 * Serialized copies can be read back only by a class with the same ID. Changing this value
	 * makes those reads throw InvalidClassException. Card declares the identical number, which is
	 * harmless because the ID is checked per class.
	 */
	private static final long serialVersionUID = -7060210544600464481L;

	private String bankNo;
	private String serialNo;
	/**
	 * The date is an unparsed string, and no format is checked here.
	 */
	private String tradeDate;
	private String apKind;
	private String bankAcco;
	/**
	 * Amounts are binary doubles, so decimal values such as 0.1 are stored approximately.
	 */
	private double subAmt;
	private double subQuty;
	private double balance;
	private String tradeSt;
	private String bankNm;

	public String getBankNo() {
		return bankNo;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}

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

	public String getApKind() {
		return apKind;
	}

	public void setApKind(String apKind) {
		this.apKind = apKind;
	}

	public String getBankAcco() {
		return bankAcco;
	}

	public void setBankAcco(String bankAcco) {
		this.bankAcco = bankAcco;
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

	public String getBankNm() {
		return bankNm;
	}

	public void setBankNm(String bankNm) {
		this.bankNm = bankNm;
	}

}
