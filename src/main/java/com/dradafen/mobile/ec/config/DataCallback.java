/*
 * Receives either a parsed JSON result or an error code and message.
 */
package com.dradafen.mobile.ec.config;

import org.json.JSONObject;

public interface DataCallback {
	
	void onSuccess(JSONObject jsonObj) throws Exception;
	
	void onError(int errCode, String msg);
}
