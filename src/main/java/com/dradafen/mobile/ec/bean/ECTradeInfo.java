/*
 * Serializable envelope for one trade in a list: serial number, business kind, display fields and
 * a cancel flag, plus one slot per trade kind (fund, financial, credit repayment, mobile recharge,
 * account). Nothing here forces exactly one slot to be filled, and serialization walks every
 * non-null slot, including CreditRepayInfo's nested CreditInfo. The TRADEST codes are static but
 * not final, so they are not compile-time constants and cannot be switch labels.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

public class ECTradeInfo implements Serializable {
	/**
	 * This is the same number as in ChannelInfo and CreditRepayInfo; changing it makes stored
	 * ECTradeInfo data fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -7060210544600464481L;
	
	// 交易类型
	// 全部交易
	public static String TRADEST_ALL = "";
	// F：基金交易
	public static String TRADEST_FUND = "F";
	// T：理财交易
	public static String TRADEST_TOPFINANCIAL = "T";
	// M：手机充值交易
	public static String TRADEST_MOBILEPHONE = "M";
	// E：现金宝交易
	public static String TRADEST_XJB = "E";
	// C：信用卡还款
	public static String TRADEST_CREDIT = "C";

	// 交易流水号、业务类型
	private String serialNo, apKind;
	/**
	 * Each slot stays null until set. A non-null slot must be Serializable, or writeObject throws
	 * NotSerializableException.
	 */
	private FundTradeInfo fundTrade;
	private FinancialTradeInfo financialTrade;
	private CreditRepayInfo creditRepay;
	private MobileRechargeInfo mobileRecharge;
	private AccountTradeInfo accountTrade;

	// 是否可撤销
	private boolean cancelFlag;

	// 备注
	private String remark;

	// 交易列表展示用参数（标题、交易状态、图片url）
	private String title, tradeSt, img;
	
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
	public FundTradeInfo getFundTrade() {
		return fundTrade;
	}
	public void setFundTrade(FundTradeInfo fundTrade) {
		this.fundTrade = fundTrade;
	}
	public FinancialTradeInfo getFinancialTrade() {
		return financialTrade;
	}
	public void setFinancialTrade(FinancialTradeInfo financialTrade) {
		this.financialTrade = financialTrade;
	}
	public CreditRepayInfo getCreditRepay() {
		return creditRepay;
	}
	public void setCreditRepay(CreditRepayInfo creditRepay) {
		this.creditRepay = creditRepay;
	}
	public MobileRechargeInfo getMobileRecharge() {
		return mobileRecharge;
	}
	public void setMobileRecharge(MobileRechargeInfo mobileRecharge) {
		this.mobileRecharge = mobileRecharge;
	}
	public AccountTradeInfo getAccountTrade() {
		return accountTrade;
	}
	public void setAccountTrade(AccountTradeInfo accountTrade) {
		this.accountTrade = accountTrade;
	}
	/**
	 * False unless setCancelFlag(true) is called, because boolean fields default to false.
	 */
	public boolean isCancelFlag() {
		return cancelFlag;
	}
	public void setCancelFlag(boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTradeSt() {
		return tradeSt;
	}
	public void setTradeSt(String tradeSt) {
		this.tradeSt = tradeSt;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
}
