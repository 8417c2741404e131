package com.dradafen.mobile.ec.bean.local;

/**
 * 登录账号历史中的一条记录
 */
public class Account {

	private String account;

	private String pwd;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
}
