/*
 * Carries one fund's profit and loss figures for a period, tied to a trade account and a sales
 * seat, as plain fields with getters and setters. Unlike the pledge and repayment classes it is
 * not Serializable.
 */
package com.dradafen.mobile.ec.bean;

public class Profit {

	private String fundId;// 基金代码

	private String fundNm;// 基金名称
	
	private String tradeAcco;// 交易账号
	
	private double beginValue;// 期初市值
	
	/**
	 * The plus and minus marks in these field comments are labels only; nothing in this class adds
	 * or subtracts the amounts.
	 */
	private double inRedeemConvert;// +赎回/转换转入

    private double inDividend;// +分红
    
    private double  outPurchase;// —申购

	private double  outConvert;// —转换转出

	/**
	 * chargeType is a free String; no set of allowed values is enforced here.
	 */
	private String chargeType;// 收费方式

    private double endValue;// 期末市值

    /**
     * currentIncome and currentProfit are stored as supplied and never checked against beginValue,
     * endValue or the in and out amounts, so whoever fills them must keep them consistent.
     */
    private double currentIncome;// 本期损益

    private double currentProfit;// 本期收益率
    
    /**
     * seatNo and seatNm are set separately, so a code can be present with a null name or the other
     * way round.
     */
    private String seatNo;// 销售机构代码
    
    private String seatNm;// 销售机构名称
    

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

	public String getTradeAcco() {
		return tradeAcco;
	}

	public void setTradeAcco(String tradeAcco) {
		this.tradeAcco = tradeAcco;
	}

	public double getBeginValue() {
		return beginValue;
	}

	public void setBeginValue(double beginValue) {
		this.beginValue = beginValue;
	}

	public double getInRedeemConvert() {
		return inRedeemConvert;
	}

	public void setInRedeemConvert(double inRedeemConvert) {
		this.inRedeemConvert = inRedeemConvert;
	}

	public double getInDividend() {
		return inDividend;
	}

	public void setInDividend(double inDividend) {
		this.inDividend = inDividend;
	}

	public double getOutPurchase() {
		return outPurchase;
	}

	public void setOutPurchase(double outPurchase) {
		this.outPurchase = outPurchase;
	}

	public double getOutConvert() {
		return outConvert;
	}

	public void setOutConvert(double outConvert) {
		this.outConvert = outConvert;
	}

	public String getChargeType() {
		return chargeType;
	}

	public void setChargeType(String chargeType) {
		this.chargeType = chargeType;
	}

	public double getEndValue() {
		return endValue;
	}

	public void setEndValue(double endValue) {
		this.endValue = endValue;
	}

	public double getCurrentIncome() {
		return currentIncome;
	}

	public void setCurrentIncome(double currentIncome) {
		this.currentIncome = currentIncome;
	}

	public double getCurrentProfit() {
		return currentProfit;
	}

	public void setCurrentProfit(double currentProfit) {
		this.currentProfit = currentProfit;
	}

	public String getSeatNo() {
		return seatNo;
	}

	public void setSeatNo(String seatNo) {
		this.seatNo = seatNo;
	}

	public String getSeatNm() {
		return seatNm;
	}

	public void setSeatNm(String seatNm) {
		this.seatNm = seatNm;
	}

}
