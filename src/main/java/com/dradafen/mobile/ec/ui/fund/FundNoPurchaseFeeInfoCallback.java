/*
 * Parses the response's "fund" object into the fragment's shareInfo, then starts the fragment's
 * load task, so the task runs with shareInfo already set. Errors go to the fragment's error
 * handler.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.bean.FundShareInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import org.json.JSONObject;

class FundNoPurchaseFeeInfoCallback implements DataCallback {

	/** 外部类的引用 */
	final FundNoPurchaseFeeList fragment;

	FundNoPurchaseFeeInfoCallback(FundNoPurchaseFeeList fs) {
		fragment = fs;
	}

	@Override
	public void onSuccess(JSONObject data) throws Exception {
		fragment.shareInfo = JsonMapper.fromJsonObject(data.getJSONObject("fund"), FundShareInfo.class);
		fragment.runLoadTask();
	}

	@Override
	public void onError(int errorCode, String message) {
		fragment.handleFragmentError(errorCode, message);
	}
}
