/*
 * Plain holder for one function entry: image URL, operation code, display name, target URL and
 * remark, all strings that stay null until set.
 */
package com.dradafen.mobile.ec.bean;

public class ControlInfo {
	private String imgUrl;
	private String funOper;
	private String funName;
	private String gotoUrl;
	private String remark;
	
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getFunOper() {
		return funOper;
	}
	public void setFunOper(String funOper) {
		this.funOper = funOper;
	}
	public String getFunName() {
		return funName;
	}
	public void setFunName(String funName) {
		this.funName = funName;
	}
	/**
	 * No URL check happens here; the value is returned exactly as set.
	 */
	public String getGotoUrl() {
		return gotoUrl;
	}
	public void setGotoUrl(String gotoUrl) {
		this.gotoUrl = gotoUrl;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
