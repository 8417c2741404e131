/*
 * Parses the reply as CreateCardResult and stores its serial number on EnterAuthCodeActivity, then
 * locks the resend button. The screen stays open. serialNo is set before disableResend, so the
 * stored value is updated by the time resending is locked.
 */
package com.dradafen.mobile.ec.ui.common;

import com.dradafen.mobile.ec.bean.CreateCardResult;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import org.json.JSONObject;

class SerialCallback implements DataCallback {

	/**
	 * Activity接口
	 */
	final EnterAuthCodeActivity activity;

	SerialCallback(EnterAuthCodeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject data) throws Exception {
		CreateCardResult result = JsonMapper.fromJsonObject(data, CreateCardResult.class);
		activity.serialNo = result.getSerialNo();
		activity.disableResend();
	}

	@Override
	public void onError(int errorCode, String message) {
		this.activity.handleErrorCode(errorCode, message);
	}
}
