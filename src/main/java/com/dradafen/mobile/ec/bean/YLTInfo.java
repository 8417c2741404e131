package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

/**
 * 银联通支付下单信息：启动银联通支付所需的商户号、订单号、下单时间、订单密钥和签名
 */
public class YLTInfo implements Serializable {

	private static final long serialVersionUID = -7060210544600464481L;

	// 商户号
	private String merchantId;
	// 商户订单号
	private String merchantOrderId;
	// 下单时间
	private String merchantOrderTime;
	// 订单密钥
	private String orderKey;
	// 签名
	private String sign;

	public String getMerchantId() {
		return merchantId;
	}

	public String getMerchantOrderId() {
		return merchantOrderId;
	}

	public String getMerchantOrderTime() {
		return merchantOrderTime;
	}

	public String getOrderKey() {
		return orderKey;
	}

	public String getSign() {
		return sign;
	}
}
