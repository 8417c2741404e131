package com.dradafen.mobile.ec.data;

import com.dradafen.mobile.ec.bean.UserLoginResult;

import java.util.HashMap;

public class LoginStatus extends HashMap<String, String> {

	private boolean uncertified;

	public static LoginStatus instance;
	
	public static LoginStatus getInstance(){
		if(null == instance){
			instance = new LoginStatus();
		}
		return instance;
	}

	public boolean isUncertified() {
		return uncertified;
	}

	public void setUncertified(boolean uncertified) {
		this.uncertified = uncertified;
	}

	/**
	 * Only USER_LOGIN_FLAG ("T") marks the user as not yet certified. Null or any other value,
	 * including a different case, means certified.
	 */
	public void setLoginFlag(String loginFlag) {
		uncertified = loginFlag != null && loginFlag.equals(UserLoginResult.USER_LOGIN_FLAG);
	}	

}
