/*
 * Serializable sale summary for one DQB product. It extends DQBBriefInfo with minimum purchase,
 * expected yield, period, descriptions, buyer count, sale status and eligible customer type, and
 * DQBProductDetailInfo extends it further.
 */
package com.dradafen.mobile.ec.bean;

public class DQBProductInfo extends DQBBriefInfo {
	private static final long serialVersionUID = 8548914656921413985L;

	/**
	 * Sale status codes are Strings, for example "2" for in sale. Match them with equals, because
	 * a value read from elsewhere is a different String object and == would be false.
	 */
	public final static String SALE_STAUTS_IS_COMING = "1"; // 即将开售
	public final static String SALE_STAUTS_IN_SALE = "2"; // 在售
	public final static String SALE_STAUTS_SOLD_OUT = "3"; // 已售罄
	
	// 最低购买金额
	private double minBuyAmt;
	// 预期收益率
	private String expectYield;
	// 投资期限
	private String investPeriod;
	// 产品描述
	private String saleDesc;
	// 客户描述
	private String saleCustDesc;
	// 购买人数
	private String buyerNum;
	// 产品状态
	private String saleStatus;
	// 可购客户类型
	private String saleCustType;
	
	public double getMinBuyAmt() {
		return minBuyAmt;
	}
	public void setMinBuyAmt(double minBuyAmt) {
		this.minBuyAmt = minBuyAmt;
	}
	public String getExpectYield() {
		return expectYield;
	}
	public void setExpectYield(String expectYield) {
		this.expectYield = expectYield;
	}
	public String getInvestPeriod() {
		return investPeriod;
	}
	public void setInvestPeriod(String investPeriod) {
		this.investPeriod = investPeriod;
	}
	public String getSaleCustType() {
		return saleCustType;
	}
	public void setSaleCustType(String saleCustType) {
		this.saleCustType = saleCustType;
	}
	public String getSaleStatus() {
		return saleStatus;
	}
	public void setSaleStatus(String saleStatus) {
		this.saleStatus = saleStatus;
	}
	/**
	 * buyerNum is a String, so numeric use needs Integer.parseInt, which throws
	 * NumberFormatException on non-digits or null.
	 */
	public String getBuyerNum() {
		return buyerNum;
	}
	public void setBuyerNum(String buyerNum) {
		this.buyerNum = buyerNum;
	}
	public String getSaleDesc() {
		return saleDesc;
	}
	public void setSaleDesc(String saleDesc) {
		this.saleDesc = saleDesc;
	}
	public String getSaleCustDesc() {
		return saleCustDesc;
	}
	public void setSaleCustDesc(String saleCustDesc) {
		this.saleCustDesc = saleCustDesc;
	}
}
