/*
 * Serializable record of one fund trade: serial number, fund, business code and name, channel,
 * bank account, trade and create dates, fee and discount, amount and share figures, balance,
 * status and a pinned marker. All values pass through getter/setter pairs unchanged. Dates and
 * status are strings with no parsing. toString joins a subset of the fields into one readable
 * line.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

public class FundTradeInfo implements Serializable {
	private static final long serialVersionUID = -7060210544600464481L;
	/**
	 * Value of isTop that marks a pinned record. Both are Strings, so a match needs equals rather
	 * than ==.
	 */
	public static final String CODE_ISTOP = "1";
	/**
	 * The serial number is held here but left out of toString.
	 */
	private String serialNo;
	private String fundId;
	private String fundNm;
	private String apKind;// 业务代码
	private String apKindNm;// 业务名称
	private String cashFrm;// 渠道
	private String bankAcco;// 银行账号
	private String tradeDate;
	private String createDate;
	/**
	 * Stored separately from fee; this class does not apply the discount to compute the fee.
	 */
	private double feeDiscount;// 折扣率
	private double fee;// 手续费
	private double subAmt;// 交易金额
	private double subQuty;// 交易份额
	/**
	 * balance, ackQuty and inAckQuty are independent figures; nothing here sums them or checks
	 * them against subQuty.
	 */
	private double balance;// 余额
	private double ackQuty;// 确认份额
	private double inAckQuty;// 在途份额
	private String tradeSt;// 交易状态
	/**
	 * Holds CODE_ISTOP for a pinned record and is null until setIsTop runs.
	 */
	private String isTop;// 是否为置顶交易记录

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

	public double getAckQuty() {
		return ackQuty;
	}

	public void setAckQuty(double ackQuty) {
		this.ackQuty = ackQuty;
	}

	public double getInAckQuty() {
		return inAckQuty;
	}

	public void setInAckQuty(double inAckQuty) {
		this.inAckQuty = inAckQuty;
	}

	public String getTradeSt() {
		return tradeSt;
	}

	public void setTradeSt(String tradeSt) {
		this.tradeSt = tradeSt;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getIsTop() {
		return isTop;
	}

	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}

	/**
	 * Concatenates fields in declaration order from fundId to tradeSt but skips serialNo, fundNm,
	 * apKind and isTop. bankAcco appears as stored. A null string prints as "null", and doubles
	 * use Double.toString, so 10,000,000 prints as 1.0E7.
	 */
	@Override
	public String toString() {
		return "FundTradeInfo [fundId=" + fundId + ", apKindNm=" + apKindNm + ", cashFrm=" + cashFrm + ", bankAcco="
				+ bankAcco + ", tradeDate=" + tradeDate + ", createDate=" + createDate + ", feeDiscount=" + feeDiscount
				+ ", fee=" + fee + ", subAmt=" + subAmt + ", subQuty=" + subQuty + ", balance=" + balance + ", ackQuty="
				+ ackQuty + ", inAckQuty=" + inAckQuty + ", tradeSt=" + tradeSt + "]";
	}

}
