package com.dradafen.mobile.ec.bean;

/**
 * 邀请好友的分享信息
 */
public class InviteFriendinfo {

	/** 分享标题 */
	private String title;
	/** 分享文字 */
	private String content;
	/** 邀请链接 */
	private String url;
	/** 分享图片的相对路径 */
	private String shareImg;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}

	public String getShareImg() {
		return shareImg;
	}
}
