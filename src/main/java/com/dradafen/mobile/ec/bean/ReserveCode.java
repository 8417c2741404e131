/*
 * Holds one reservation, with its number, date, amount, deadline and next open date, plus the
 * product it refers to as a TopFinancialInfo. Fields are set and read directly with no validation.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

public class ReserveCode implements Serializable {

	private static final long serialVersionUID = 5476033939095010459L;

	private String reserveNo;// 预约编号

	private String reserveDate;// 预约日期

	/**
	 * reserveAmt is a double that starts at 0.0; the date fields are Strings returned as set.
	 */
	private double reserveAmt;// 额度

	private String deadLineDate;// 原申请截止日期

	private String nextOpenDate;// 下一申请日

	/**
	 * As a field of a Serializable class this object is written along with the rest, so unless it
	 * is null TopFinancialInfo must itself be Serializable or writing throws
	 * NotSerializableException.
	 */
	private TopFinancialInfo topFinancialInfo; // 产品信息

	public String getDeadLineDate() {
		return deadLineDate;
	}

	public void setDeadLineDate(String deadLineDate) {
		this.deadLineDate = deadLineDate;
	}

	public String getNextOpenDate() {
		return nextOpenDate;
	}

	public void setNextOpenDate(String nextOpenDate) {
		this.nextOpenDate = nextOpenDate;
	}

	public double getReserveAmt() {
		return reserveAmt;
	}

	public void setReserveAmt(double reserveAmt) {
		this.reserveAmt = reserveAmt;
	}

	public String getReserveDate() {
		return reserveDate;
	}

	public void setReserveDate(String reserveDate) {
		this.reserveDate = reserveDate;
	}

	public String getReserveNo() {
		return reserveNo;
	}

	public void setReserveNo(String reserveNo) {
		this.reserveNo = reserveNo;
	}

	public TopFinancialInfo getTopFinancialInfo() {
		return topFinancialInfo;
	}

	public void setTopFinancialInfo(TopFinancialInfo topFinancialInfo) {
		this.topFinancialInfo = topFinancialInfo;
	}

}
