/*
 * Holds one user's login result as a serializable JavaBean: every private field has a plain getter
 * and setter that read or write it directly, with no checks, defaults or conversion, and the
 * public String constants hold fixed one-character code values.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

public class UserLoginResult implements Serializable {

	/**
	 * Fixed so that Java serialization accepts streams written by any build that keeps this
	 * number; changing it makes previously serialized instances fail to read with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -7060210544600464481L;

	/**
	 * LoginStatus.setLoginFlag counts the user as not yet certified only when loginFlag equals this
	 * value exactly. Null or any other value, including a different case, means certified.
	 */
	public static final String USER_LOGIN_FLAG = "T";
	/**
	 * The codes are plain Strings, so compare fields to them with equals; == can fail for equal
	 * text built at run time.
	 */
	public static final String USER_MOBILENO_CANT = "N";
	public static final String USER_MOBILENO_CAN = "Y";

	public static final String CODE_MOBILERECHARGE_CANOT = "0";
	/**
	 * The open-multi-card constants and the fast-redeem pair all reuse "1" and "0", so a field
	 * value alone does not show which constant it matches.
	 */
	public static final String CODE_OPENMULTICARD_CAN = "1";
	public static final String CODE_OPENMULTICARD_CANOT = "0";

	public static final String OPENMULTICARD_CODE_NOT = "0";
	public static final String OPENMULTICARD_CODE_HAS = "1";

	public static final String FASTREDEEM_CODE_CAN = "1";
	public static final String FASTREDEEM_CODE_CANOT = "0";

	private String custNo;
	// 证件类型
	private String idtp;
	// 证件号码
	private String idno;
	private String mobileNo;
	private String email;
	private String invnm;
	private String riskLv;
	private String inviteMsg;
	/**
	 * A primitive, so an income that was never set reads as 0.0, not null, and cannot be told
	 * apart from a real zero.
	 */
	private double income;
	private String incomeDate;

	private String needUpdate;
	private String newFund;
	private String mobileRecharge;

	private String logo;
	private String color;
	private String infoDate;
	private String loginFlag;
	private String lastLoginTime;
	private String serialNo;
	/**
	 * Like income, this defaults to 0.0 when unset.
	 */
	private double totalValue;
	/**
	 * Defaults to 0 when unset.
	 */
	private int cardCount;
	/**
	 * The getter and setter hand over this array itself, not a copy, so writing an element through
	 * either changes this object's data; it is null until set.
	 */
	private String[] updateInfo;
	/**
	 * When set, YLTInfo must be Serializable, as must each ControlInfo in controls, or serializing
	 * this object throws NotSerializableException.
	 */
	private YLTInfo yltInfo;
	private String canOpenmultiCard;
	private String canFastRedeem;
	private String channelLimitInfo;
	/**
	 * Shared by reference the same way as updateInfo.
	 */
	private ControlInfo[] controls;
	private String logonAllowed;
	private String loginDate;

	public String getLoginDate() {
		return loginDate;
	}

	public void setLoginDate(String loginDate) {
		this.loginDate = loginDate;
	}

	public String getLogonAllowed() {
		return logonAllowed;
	}

	public void setLogonAllowed(String logonAllowed) {
		this.logonAllowed = logonAllowed;
	}

	public String getCustNo() {
		return custNo;
	}

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getInvnm() {
		return invnm;
	}

	public void setInvnm(String invnm) {
		this.invnm = invnm;
	}

	public String getRiskLv() {
		return riskLv;
	}

	public void setRiskLv(String riskLv) {
		this.riskLv = riskLv;
	}

	public String getInviteMsg() {
		return inviteMsg;
	}

	public void setInviteMsg(String inviteMsg) {
		this.inviteMsg = inviteMsg;
	}

	public double getIncome() {
		return income;
	}

	public void setIncome(double income) {
		this.income = income;
	}

	public String getIncomeDate() {
		return incomeDate;
	}

	public void setIncomeDate(String incomeDate) {
		this.incomeDate = incomeDate;
	}

	public String getNeedUpdate() {
		return needUpdate;
	}

	public void setNeedUpdate(String needUpdate) {
		this.needUpdate = needUpdate;
	}

	public String getNewFund() {
		return newFund;
	}

	public void setNewFund(String newFund) {
		this.newFund = newFund;
	}

	public String getMobileRecharge() {
		return mobileRecharge;
	}

	public void setMobileRecharge(String mobileRecharge) {
		this.mobileRecharge = mobileRecharge;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getInfoDate() {
		return infoDate;
	}

	public void setInfoDate(String infoDate) {
		this.infoDate = infoDate;
	}

	public String getLoginFlag() {
		return loginFlag;
	}

	public void setLoginFlag(String loginFlag) {
		this.loginFlag = loginFlag;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public double getTotalValue() {
		return totalValue;
	}

	public void setTotalValue(double totalValue) {
		this.totalValue = totalValue;
	}

	public int getCardCount() {
		return cardCount;
	}

	public void setCardCount(int cardCount) {
		this.cardCount = cardCount;
	}

	public String[] getUpdateInfo() {
		return updateInfo;
	}

	public void setUpdateInfo(String[] updateInfo) {
		this.updateInfo = updateInfo;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public YLTInfo getYltInfo() {
		return yltInfo;
	}

	public void setYltInfo(YLTInfo yltInfo) {
		this.yltInfo = yltInfo;
	}

	public String getCanOpenmultiCard() {
		return canOpenmultiCard;
	}

	public void setCanOpenmultiCard(String canOpenmultiCard) {
		this.canOpenmultiCard = canOpenmultiCard;
	}

	public String getCanFastRedeem() {
		return canFastRedeem;
	}

	public void setCanFastRedeem(String canFastRedeem) {
		this.canFastRedeem = canFastRedeem;
	}

	public String getChannelLimitInfo() {
		return channelLimitInfo;
	}

	public void setChannelLimitInfo(String channelLimitInfo) {
		this.channelLimitInfo = channelLimitInfo;
	}

	public ControlInfo[] getControls() {
		return controls;
	}

	public void setControls(ControlInfo[] controls) {
		this.controls = controls;
	}

	public String getIdtp() {
		return idtp;
	}

	public void setIdtp(String idtp) {
		this.idtp = idtp;
	}

	public String getIdno() {
		return idno;
	}

	public void setIdno(String idno) {
		this.idno = idno;
	}

}
