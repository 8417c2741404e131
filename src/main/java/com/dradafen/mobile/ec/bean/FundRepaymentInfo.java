/*
 * Serializable pair of strings for a repayment: a confirmation date, kept as text with no parsing
 * or format check, and a free-form remark.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

public class FundRepaymentInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String repayConfirmDate; // 还款确认日
	private String remark; // 备注

	public String getRepayConfirmDate() {
		return repayConfirmDate;
	}

	public void setRepayConfirmDate(String repayConfirmDate) {
		this.repayConfirmDate = repayConfirmDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
