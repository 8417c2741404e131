/*
 * Holds one regular-investment plan for a fund. It covers the schedule (cycle and buy day), the
 * per-period amount and its allowed range, and the plan kind with its index-based adjustment
 * parameters. It also keeps the contract number and status and the paying account. String fields
 * hold codes and identifiers as received, numeric ones are doubles defaulting to 0.0, and each
 * accessor only reads or writes its field.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

public class FundMipInfo implements Serializable {
	/**
	 * Explicit serialization version keeps previously written instances readable while the field
	 * set stays compatible.
	 */
	private static final long serialVersionUID = -7060210544600464481L;

	/** 基金代码 */
	private String fundId;

	/** 份额类型 */
	private String shareType;

	/** 每期定投日 */
	private String mipbuyday;

	/** 定投周期 */
	private String mipcycle;

	/** 定投金额高限 */
	private double hMipAmt;

	/** 定投金额低限 */
	private double lMipAmt;

	/** 定投类型 */
	private String mipKind;

	/** 涨跌指数 */
	private double icIndex;

	/** 涨跌幅度 */
	private double dcrIndex;

	/** 每期定投金额 */
	private double mipbuyamt;

	/** 合同编号 */
	private String contractNo;

	/** 定投设置 */
	private String mipsetup;

	/** 网点号 */
	private String bankNo;
	
	/** 支付方式 */
	private String cashFrm;
	
	/** 资金账号 */
	private String bankAcco;
	
	/** 协议状态 */
	private String contractSt;

	/** 费率折扣 */
	private double feeDiscount;
	
	/** 份额 */
	private double fundValue;

	public String getContractNo() {
		return contractNo;
	}

	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}

	public String getMipcycle() {
		return mipcycle;
	}

	public void setMipcycle(String mipcycle) {
		this.mipcycle = mipcycle;
	}

	public String getMipbuyday() {
		return mipbuyday;
	}

	public void setMipbuyday(String mipbuyday) {
		this.mipbuyday = mipbuyday;
	}

	/**
	 * Per-period amount; nothing here checks it against lMipAmt and hMipAmt, so callers must keep
	 * it within that range where that is required.
	 */
	public double getMipbuyamt() {
		return mipbuyamt;
	}

	public void setMipbuyamt(double mipbuyamt) {
		this.mipbuyamt = mipbuyamt;
	}

	/**
	 * The accessor names keep the field's lowercase h and l prefixes, as in gethMipAmt and
	 * setlMipAmt, so any code that looks these up by name must use this exact spelling.
	 */
	public double gethMipAmt() {
		return hMipAmt;
	}

	public void sethMipAmt(double hMipAmt) {
		this.hMipAmt = hMipAmt;
	}

	public double getlMipAmt() {
		return lMipAmt;
	}

	public void setlMipAmt(double lMipAmt) {
		this.lMipAmt = lMipAmt;
	}

	public String getMipKind() {
		return mipKind;
	}

	public void setMipKind(String mipKind) {
		this.mipKind = mipKind;
	}

	/**
	 * icIndex and dcrIndex are stored independently as doubles; how they change an amount for a
	 * given mipKind is not computed in this class.
	 */
	public double getIcIndex() {
		return icIndex;
	}

	public void setIcIndex(double icIndex) {
		this.icIndex = icIndex;
	}

	public double getDcrIndex() {
		return dcrIndex;
	}

	public void setDcrIndex(double dcrIndex) {
		this.dcrIndex = dcrIndex;
	}

	public String getMipsetup() {
		return mipsetup;
	}

	public void setMipsetup(String mipsetup) {
		this.mipsetup = mipsetup;
	}

	public String getShareType() {
		return shareType;
	}

	public void setShareType(String shareType) {
		this.shareType = shareType;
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

	public double getFeeDiscount() {
		return feeDiscount;
	}

	public void setFeeDiscount(double feeDiscount) {
		this.feeDiscount = feeDiscount;
	}

	public String getContractSt() {
		return contractSt;
	}

	public void setContractSt(String contractSt) {
		this.contractSt = contractSt;
	}

	public double getFundValue() {
		return fundValue;
	}

	public void setFundValue(double fundValue) {
		this.fundValue = fundValue;
	}

	public String getBankNo() {
		return bankNo;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}

	public String getFundId() {
		return fundId;
	}

	public void setFundId(String fundId) {
		this.fundId = fundId;
	}
}
