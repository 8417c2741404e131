package com.dradafen.mobile.ec.bean;

/**
 * 基金分享内容
 */
public class FundShareInfo {

	private String title; // 分享标题
	private String content; // 分享文字
	private String url; // 分享链接
	private String imgUrl; // 分享图片地址

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
