/*
 * Adds three things to the base position: the detailed held-fund record, the count of loans
 * against it and the list of contract numbers. contractNos is null until set, and the setter keeps
 * the same list reference it is given.
 */
package com.dradafen.mobile.ec.bean;

import java.util.List;

/**
 * 持有基金信息
 */
public class FundOwnInfo extends FundOwnBaseInfo {
	private static final long serialVersionUID = 5796392353377727422L;
	
	/** 持有基金详情 */
	private HoldOwnFundInfo fund;
	
	/** 代销-0 */
	public static final String SALE_TYPE_AGENT = "0";
	
	/** 贷款数量 */
	private int loanNum;

	/** 合同编号列表 */
	private List<String> contractNos;

	public HoldOwnFundInfo getFund() {
		return fund;
	}

	public void setFund(HoldOwnFundInfo fund) {
		this.fund = fund;
	}

	public List<String> getContractNos() {
		return contractNos;
	}

	public void setContractNos(List<String> contractNos) {
		this.contractNos = contractNos;
	}

	public int getLoanNum() {
		return loanNum;
	}

	public void setLoanNum(int loanNum) {
		this.loanNum = loanNum;
	}

}
