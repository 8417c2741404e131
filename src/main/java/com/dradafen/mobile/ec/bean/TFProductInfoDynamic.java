/*
 * Holds the changing part of a product's data, keyed by fund ID: its trade status, image address
 * and remaining purchasable amount.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

/**
 * TopFinancial 理财产品信息（动态：交易状态、图片地址、可购买额度）
 *
 */
public class TFProductInfoDynamic implements Serializable {

	private static final long serialVersionUID = 5077115685617112214L;
	
	/**交易状态 1、可买 2、未开放 3、停售 4、可预约  5、预览 6、特许 */
	public static final int TYPE_AVAILABLE = 1;
	/**
	 * setTradeStatus accepts any int, so a value outside these constants, including the 0 of a
	 * fresh instance, matches none of them.
	 */
	public static final int TYPE_TRADE_SUSPENDED = 2;
	public static final int TYPE_OUT_OF_STOCK = 3;
	public static final int TYPE_RESERVE_AVAILABLE = 4;
	public static final int TYPE_PREVIEW = 5;
	public static final int TYPE_SPECIAL = 6;

	private String fundId; // 基金代码
	
	private int tradeStatus;
	
	private String imgUrl;
	
	/**
	 * remainAmt is public as well as having accessors, so it can be changed without going through
	 * setRemainAmt.
	 */
	public double remainAmt;

	public String getFundId() {
		return fundId;
	}

	public void setFundId(String fundId) {
		this.fundId = fundId;
	}

	public int getTradeStatus() {
		return tradeStatus;
	}

	public void setTradeStatus(int tradeStatus) {
		this.tradeStatus = tradeStatus;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public double getRemainAmt() {
		return remainAmt;
	}

	public void setRemainAmt(double remainAmt) {
		this.remainAmt = remainAmt;
	}
	
	
}
