package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

/**
 * 创建绑卡结果：流水号、通道限额信息、银行编码，以及银联通下单信息或银行页面表单
 */
public class CreateCardResult implements Serializable {

	private static final long serialVersionUID = -7060210544600464481L;

	// 绑卡流水号
	private String serialNo;
	// 通道限额信息
	private String channelLimitInfo;
	// 银行编码
	private String bankNo;
	// 银行绑卡页面（HTML 表单）
	private String formData;
	// 银联通下单信息
	private YLTInfo yltInfo;

	public String getSerialNo() {
		return serialNo;
	}

	public String getChannelLimitInfo() {
		return channelLimitInfo;
	}

	public String getBankNo() {
		return bankNo;
	}

	public String getFormData() {
		return formData;
	}

	public YLTInfo getYltInfo() {
		return yltInfo;
	}
}
