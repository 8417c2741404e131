package com.dradafen.mobile.ec.bean;

/**
 * 手机直充面值
 */
public class MobileRechargeResult {

	private int subQuty;// 充值面值
	private double subAmt;// 实付金额

	public int getSubQuty() {
		return subQuty;
	}

	public double getSubAmt() {
		return subAmt;
	}

}
