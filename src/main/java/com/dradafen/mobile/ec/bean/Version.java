package com.dradafen.mobile.ec.bean;

/**
 * 版本检查结果
 */
public class Version {

	/** 是否有新版本 */
	private boolean update;

	/** "1" 为强制更新 */
	private String force;

	private String version;

	/** 新版本下载地址 */
	private String url;

	/** 更新说明 */
	private String remark;

	/** 各入口的待处理标记 */
	private PendingWork pendingWork;

	/** 需要采集的应用列表版本 */
	private String appListVersion;

	public boolean isUpdate() {
		return update;
	}

	public String getForce() {
		return force;
	}

	public String getVersion() {
		return version;
	}

	public String getUrl() {
		return url;
	}

	public String getRemark() {
		return remark;
	}

	public PendingWork getPendingWork() {
		return pendingWork;
	}

	public String getAppListVersion() {
		return appListVersion;
	}
}
