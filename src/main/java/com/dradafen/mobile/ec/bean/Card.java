/*
 * Serializable bank card record with string identifiers, flag and remark pairs, two double limits,
 * and static code values for comparing flags. It has no logic, and every instance field is reached
 * only through its getter and setter.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

public class Card implements Serializable {
	/**
	 * Same number as AccountTradeInfo's ID. The ID is checked per class, so the match has no
	 * effect, but changing it breaks reading of previously serialized cards.
	 */
	private static final long serialVersionUID = -7060210544600464481L;
	private String id;
	private String bankAcco; // 银行卡号
	private String bankAccoDisplay; // 银行卡号显示字段
	/**
	 * realLimit, limit and adLimit are strings, while the two thresholds below are doubles.
	 * Nothing here converts between them.
	 */
	private String realLimit;
	private String protocolNo; // 协议号
	private String mainFlg; // 是否主卡
	private String limit;
	private String color;
	private String certNum; // 证件号码
	private String mobileNo; // 手机号码
	private String branchNm; // 开户行网点
	private String bankName;
	private String bankNo;
	private String tradeFlag; // 是否可进行交易
	private String adLimit; // 额外限额
	/**
	 * Both thresholds default to 0 when never set, which cannot be told apart from a real zero
	 * limit.
	 */
	private double singleThreashHold; // 单笔限额
	private double dayThreashHold; // 单日限额
	private String remark;
	/**
	 * Each Flag field pairs with the Remark field after it. Both are independent strings, and
	 * nothing links or checks them.
	 */
	private String rechargeFlag;
	private String rechargeRemark;
	private String realtimeFlag;
	private String realtimeRemark;
	private String fastrealtimeFlag;
	private String fastrealtimeRemark;
	private String signWay; // 签约方式
	private String bankGrpName; // 签约方
	private String bgrp;
	/**
	 * Static fields are shared by all cards and are not written during serialization. Only the
	 * instance field hasDel travels with a serialized card.
	 */
	public static String HASDEL_CAN = "1";// 可以解约
	private String hasDel;
	private String limitRemark;

	/**
	 * This and CODE_TRADEFLAG_CANOT are both "0", so equals alone cannot tell which was intended.
	 */
	public static String FLAG_CHANNEL_CLOSE = "0"; // 渠道暂停
	public static String CODE_TRADEFLAG_CANOT = "0"; // 不可交易
	public static String CODE_TRADEFLAG_NORMAL = "1"; // 正常可交易
	/**
	 * tradeFlag values "0", "1" and "2" map to these three constants. Any other value or null
	 * matches none of them.
	 */
	public static String CODE_TRADEFLAG_UPUATE = "2"; // 正在更新数据

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBankAcco() {
		return bankAcco;
	}

	public void setBankAcco(String bankAcco) {
		this.bankAcco = bankAcco;
	}

	public String getBankNo() {
		return bankNo;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBranchNm() {
		return branchNm;
	}

	public void setBranchNm(String branchNm) {
		this.branchNm = branchNm;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getCertNum() {
		return certNum;
	}

	public void setCertNum(String certNum) {
		this.certNum = certNum;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getLimit() {
		return limit;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}

	public String getMainFlg() {
		return mainFlg;
	}

	public void setMainFlg(String mainFlg) {
		this.mainFlg = mainFlg;
	}

	public String getProtocolNo() {
		return protocolNo;
	}

	public void setProtocolNo(String protocolNo) {
		this.protocolNo = protocolNo;
	}

	public String getRealLimit() {
		return realLimit;
	}

	public void setRealLimit(String realLimit) {
		this.realLimit = realLimit;
	}

	public String getBankAccoDisplay() {
		return bankAccoDisplay;
	}

	public void setBankAccoDisplay(String bankAccoDisplay) {
		this.bankAccoDisplay = bankAccoDisplay;
	}

	public String getTradeFlag() {
		return tradeFlag;
	}

	public void setTradeFlag(String tradeFlag) {
		this.tradeFlag = tradeFlag;
	}

	public String getAdLimit() {
		return adLimit;
	}

	public void setAdLimit(String adLimit) {
		this.adLimit = adLimit;
	}

	public double getSingleThreashHold() {
		return singleThreashHold;
	}

	public void setSingleThreashHold(double singleThreashHold) {
		this.singleThreashHold = singleThreashHold;
	}

	public double getDayThreashHold() {
		return dayThreashHold;
	}

	public void setDayThreashHold(double dayThreashHold) {
		this.dayThreashHold = dayThreashHold;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRechargeFlag() {
		return rechargeFlag;
	}

	public void setRechargeFlag(String rechargeFlag) {
		this.rechargeFlag = rechargeFlag;
	}

	public String getRechargeRemark() {
		return rechargeRemark;
	}

	public void setRechargeRemark(String rechargeRemark) {
		this.rechargeRemark = rechargeRemark;
	}

	public String getRealtimeFlag() {
		return realtimeFlag;
	}

	public void setRealtimeFlag(String realtimeFlag) {
		this.realtimeFlag = realtimeFlag;
	}

	public String getRealtimeRemark() {
		return realtimeRemark;
	}

	public void setRealtimeRemark(String realtimeRemark) {
		this.realtimeRemark = realtimeRemark;
	}

	public String getFastrealtimeFlag() {
		return fastrealtimeFlag;
	}

	public void setFastrealtimeFlag(String fastrealtimeFlag) {
		this.fastrealtimeFlag = fastrealtimeFlag;
	}

	public String getFastrealtimeRemark() {
		return fastrealtimeRemark;
	}

	public void setFastrealtimeRemark(String fastrealtimeRemark) {
		this.fastrealtimeRemark = fastrealtimeRemark;
	}

	public String getSignWay() {
		return signWay;
	}

	public void setSignWay(String signWay) {
		this.signWay = signWay;
	}

	public String getBankGrpName() {
		return bankGrpName;
	}

	public void setBankGrpName(String bankGrpName) {
		this.bankGrpName = bankGrpName;
	}

	public String getBgrp() {
		return bgrp;
	}

	public void setBgrp(String bgrp) {
		this.bgrp = bgrp;
	}

	public String getHasDel() {
		return hasDel;
	}

	public void setHasDel(String hasDel) {
		this.hasDel = hasDel;
	}

	public String getLimitRemark() {
		return limitRemark;
	}

	public void setLimitRemark(String limitRemark) {
		this.limitRemark = limitRemark;
	}
}
