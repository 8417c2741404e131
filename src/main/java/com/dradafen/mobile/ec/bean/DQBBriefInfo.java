/*
 * Serializable base shared by DQBAssetsInfo and DQBProductInfo, holding a serial id, a product
 * name, a fund id and periods.
 */
package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

public class DQBBriefInfo implements Serializable {
	/**
	 * Subclasses add their own serialVersionUID, but serialization checks this one too, so
	 * changing it breaks stored subclass data.
	 */
	private static final long serialVersionUID = -3556703332530736884L;

	// 期数ID
	private String ftfSerialId;
	// 定期宝名称
	private String fundPerName;
	// 基金ID
	private String fundId;
	// 基金期数
	private String periods;
	
	public void setFundId(String fundId) {
		this.fundId = fundId;
	}
	
	public void setPeriods(String periods) {
		this.periods = periods;
	}
	
	public String getFtfSerialId() {
		return ftfSerialId;
	}
	public void setFtfSerialId(String ftfSerialId) {
		this.ftfSerialId = ftfSerialId;
	}
	public String getFundPerName() {
		return fundPerName;
	}
	public void setFundPerName(String fundPerName) {
		this.fundPerName = fundPerName;
	}
}
