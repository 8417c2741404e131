/*
 * Serializable holder for one bank-card payment channel. It carries card and bank identifiers, a
 * list of Branch entries, display text such as tip, remark and bankTip, and switch-like string
 * fields such as bindCardFlag and fakeBank. It has no logic: callers fill it through setters and
 * read it back through getters. The public constants are plain Strings, so any test against them
 * needs equals rather than ==.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;
import java.util.List;

public class ChannelInfo implements Serializable {
	/**
	 * Changing this value makes previously serialized ChannelInfo data fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -7060210544600464481L;
	
	// 银行卡渠道信息
	private String accoId, bankNo, accoName, signWay, openWay;
	// 银行网点列表
	private List<Branch> branchList;
	// 银行协议地址
	private String protocolUrl;
	
	// 选中状态
	private String selected;
	// 提示文本信息
	private String tip;
	// 跳转URL
	private String url;
	
	// 是否是银联通银行
	private boolean ylt;
	
	// 备注
	private String remark;
	
	/**
	 * Compare by value: a "Y" read from another source is a different String object, so == may be
	 * false where equals is true.
	 */
	public final static String NOTSUPPORT = "Y";
	
	public final static String BANKNO_ABC = "803"; // 农行
	public final static String BANKNO_CCB = "005"; // 建行
	public final static String BANKNO_CMBC = "614"; // 民生银行
	
	// 银行分组名称
	private String bankGrpName;
	// 绑卡状态开关
	private String bindCardFlag;
	// 绑卡提示文字
	private String bindCardRemark;
	private String bgrp;
	// 取值 FAKEBANK_ENABLE 时启用
	private String fakeBank;
	// 银行提示
	private String bankTip;

	public String getAccoId() {
		return accoId;
	}
	public void setAccoId(String accoId) {
		this.accoId = accoId;
	}
	public String getBankNo() {
		return bankNo;
	}
	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}
	public String getAccoName() {
		return accoName;
	}
	public void setAccoName(String accoName) {
		this.accoName = accoName;
	}
	/**
	 * Returns the stored list itself, not a copy, so changes made through it alter this object; it
	 * is null until setBranchList is called.
	 */
	public List<Branch> getBranchList() {
		return branchList;
	}
	/**
	 * Keeps the caller's list reference. For serialization to succeed, the list and every Branch
	 * in it must be Serializable, or writeObject throws NotSerializableException.
	 */
	public void setBranchList(List<Branch> branchList) {
		this.branchList = branchList;
	}
	public String getProtocolUrl() {
		return protocolUrl;
	}
	public void setProtocolUrl(String protocolUrl) {
		this.protocolUrl = protocolUrl;
	}
	public String getSelected() {
		return selected;
	}
	public void setSelected(String selected) {
		this.selected = selected;
	}
	public String getTip() {
		return tip;
	}
	public void setTip(String tip) {
		this.tip = tip;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * False unless setYlt(true) has been called, because a boolean field defaults to false.
	 */
	public boolean isYlt() {
		return ylt;
	}
	public void setYlt(boolean ylt) {
		this.ylt = ylt;
	}
	public String getSignWay() {
		return signWay;
	}
	public void setSignWay(String signWay) {
		this.signWay = signWay;
	}
	public String getOpenWay() {
		return openWay;
	}
	public void setOpenWay(String openWay) {
		this.openWay = openWay;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getBankGrpName() {
		return bankGrpName;
	}
	public void setBankGrpName(String bankGrpName) {
		this.bankGrpName = bankGrpName;
	}
	public String getBindCardFlag() {
		return bindCardFlag;
	}
	public void setBindCardFlag(String bindCardFlag) {
		this.bindCardFlag = bindCardFlag;
	}
	public String getBindCardRemark() {
		return bindCardRemark;
	}
	public void setBindCardRemark(String bindCardRemark) {
		this.bindCardRemark = bindCardRemark;
	}
	public String getBgrp() {
		return bgrp;
	}
	public void setBgrp(String bgrp) {
		this.bgrp = bgrp;
	}
	public String getFakeBank() {
		return fakeBank;
	}
	public void setFakeBank(String fakeBank) {
		this.fakeBank = fakeBank;
	}
	public final static String FAKEBANK_ENABLE = "1";
	/**
	 * Like FAKEBANK_ENABLE, this is a plain String constant declared among the accessors; match
	 * values against it with equals.
	 */
	public final static String BINDCARDFLAG_CLOSE = "0";
	public String getBankTip() {
		return bankTip;
	}
	public void setBankTip(String bankTip) {
		this.bankTip = bankTip;
	}
}
