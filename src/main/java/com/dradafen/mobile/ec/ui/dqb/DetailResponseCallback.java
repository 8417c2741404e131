/*
 * Receives the product detail response, maps its fixedTerms object to DQBProductDetailInfo, stores
 * it on the activity and then fills the detail views; errors go to the activity's handler.
 */
package com.dradafen.mobile.ec.ui.dqb;

import com.dradafen.mobile.ec.bean.DQBProductDetailInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import org.json.JSONObject;

class DetailResponseCallback implements DataCallback {

	final DQBProductDetailsActivity activity;

	DetailResponseCallback(DQBProductDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject responseObject) throws Exception {
		// detailInfo must be set before fillProductDetail runs, because that method reads it.
		activity.detailInfo = (DQBProductDetailInfo) JsonMapper.fromJsonObject(responseObject.getJSONObject("fixedTerms"), DQBProductDetailInfo.class);
		activity.fillProductDetail();
	}

	@Override
	public void onError(int code, String message) {
		activity.handleErrorCode(code, message);
	}
}
