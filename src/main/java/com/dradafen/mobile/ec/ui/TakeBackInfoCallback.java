/*
 * Reads the "info" string into normalRealtimeDesc and maps the nested "takeBackInfo" object to a
 * TakeBackInfo. refreshRealtimeView runs only after both fields are set. A missing key makes
 * getString or getJSONObject throw before the refresh, and errors go to handleErrorCode.
 */
package com.dradafen.mobile.ec.ui;

import com.dradafen.mobile.ec.bean.TakeBackInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import org.json.JSONObject;

/**
 * 取现信息回调
 */
class TakeBackInfoCallback implements DataCallback {

	final TakeBackActivity activity;

	TakeBackInfoCallback(TakeBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject json) throws Exception {
		activity.normalRealtimeDesc = json.getString("info");
		activity.takeBackInfo = (TakeBackInfo) JsonMapper.fromJsonObject(json
				.getJSONObject("takeBackInfo"), TakeBackInfo.class);
		activity.refreshRealtimeView();
	}

	@Override
	public void onError(int statusCode, String retMsg) {
		activity.handleErrorCode(statusCode, retMsg);
	}

}
