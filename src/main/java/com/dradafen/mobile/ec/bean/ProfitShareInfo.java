package com.dradafen.mobile.ec.bean;

/**
 * 分享收益信息
 */
public class ProfitShareInfo {

	private String img;// 页面图片相对路径
	private String text;// 页面说明（HTML）
	private String shareImg;// 分享图片相对路径
	private String shareText;// 分享文字
	private String url;// 分享链接

	public String getImg() {
		return img;
	}

	public String getText() {
		return text;
	}

	public String getShareImg() {
		return shareImg;
	}

	public String getShareText() {
		return shareText;
	}

	public String getUrl() {
		return url;
	}

}
