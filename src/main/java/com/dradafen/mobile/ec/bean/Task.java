package com.dradafen.mobile.ec.bean;

/**
 * 消息中心的一条消息（任务）
 */
public class Task {

	/** 状态：已读 */
	public static final String CODE_READ = "1";

	/** 消息编号 */
	private String missionId;
	/** 标题 */
	private String tranName;
	/** 内容提示 */
	private String mBeginTip;
	/** 状态：1 已读，其他为未读 */
	private String status;
	/** 日期 */
	private String date;
	/** 点击后打开的链接 */
	private String buttonFun;

	public String getMissionId() {
		return missionId;
	}

	public String getTranName() {
		return tranName;
	}

	public String getmBeginTip() {
		return mBeginTip;
	}

	public String getStatus() {
		return status;
	}

	public String getDate() {
		return date;
	}

	public String getButtonFun() {
		return buttonFun;
	}
}
