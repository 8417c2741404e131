/*
 * Serializable record of one bank channel for credit-card payment: an id, a bank code, a bank name
 * and an enable flag.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

public class CreditChannelInfo implements Serializable {
	private static final long serialVersionUID = -3552626371300518682L;
	
	// 唯一标号ID
	private String accoId;
	// 银行标识
	private String bankNo;
	// 银行名称
	private String accoName;
	// 是否可以支付
	private String enable;
	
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
	 * enable is a String, not a boolean. It is null until set, and callers test its value with
	 * equals.
	 */
	public String getEnable() {
		return enable;
	}
	public void setEnable(String enable) {
		this.enable = enable;
	}
}
