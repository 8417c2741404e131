package com.dradafen.mobile.ec.data;

import com.dradafen.mobile.ec.bean.UserLoginResult;

import java.util.HashMap;

public class LoginStatus extends HashMap<String, String> {

	private boolean loggedIn;

	public static LoginStatus instance;
	
	public static LoginStatus getInstance(){
		if(null == instance){
			instance = new LoginStatus();
		}
		return instance;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	/**
	 * Null or any value other than USER_LOGIN_FLAG ("T") sets the status to logged out, and the
	 * match is case-sensitive.
	 */
	public void setLoginFlag(String loginFlag) {
		loggedIn = loginFlag != null && loginFlag.equals(UserLoginResult.USER_LOGIN_FLAG);
	}	

}
