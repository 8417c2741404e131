/*
 * Receives the account query result for the product details screen, maps it to AccountInfo and
 * then starts the product detail request, so the detail call is sent only after the account call
 * succeeds.
 */
package com.dradafen.mobile.ec.ui.dqb;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import org.json.JSONObject;

class AccountResponseCallback implements DataCallback {

	final DQBProductDetailsActivity activity;

	AccountResponseCallback(DQBProductDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject responseObject) throws Exception {
		AccountInfo info = (AccountInfo) JsonMapper.fromJsonObject(responseObject, AccountInfo.class);
		activity.onAccountLoaded(info);
		activity.loadProductDetail();
	}

	@Override
	public void onError(int resultCode, String errorMessage) {
		// Errors go to the activity's shared error handler, and no detail request is sent.
		activity.handleErrorCode(resultCode, errorMessage);
	}
}
