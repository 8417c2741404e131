package com.dradafen.mobile.ec.bean;

/**
 * 推送消息
 */
public class MessageInfo {

	private String content;

	/** 点击消息后打开的地址，可为空 */
	private String url;

	public String getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}
}
