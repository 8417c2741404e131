package com.dradafen.mobile.ec.bean;

import java.io.Serializable;

/**
 * 基金经理信息
 */
public class FundManagerInfo implements Serializable {

	private static final long serialVersionUID = 3870425120718391527L;

	private String name; // 姓名
	private String resume; // 简介（HTML）
	private String entranceDate; // 任职日期
	private String picture; // 头像地址

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getResume() {
		return resume;
	}

	public void setResume(String resume) {
		this.resume = resume;
	}

	public String getEntranceDate() {
		return entranceDate;
	}

	public void setEntranceDate(String entranceDate) {
		this.entranceDate = entranceDate;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}
}
