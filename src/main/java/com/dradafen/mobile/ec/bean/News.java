package com.dradafen.mobile.ec.bean;

/**
 * 公告
 */
public class News {

	private String info;// 公告内容

	public String getInfo() {
		return info;
	}

}
