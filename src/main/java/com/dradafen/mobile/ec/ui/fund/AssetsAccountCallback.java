/*
 * Handles the account-info response for FundMyAssetsNew: the response is parsed into AccountInfo,
 * and when its fund-asset flag is not "1" the host activity shows its left back button. Errors go
 * to the fragment's error handler.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.base.BaseActivity;

import org.json.JSONObject;

class AssetsAccountCallback implements DataCallback {

	final BaseActivity activity;
	final FundMyAssetsNew fragment;

	AssetsAccountCallback(FundMyAssetsNew fm, BaseActivity ac) {
		fragment = fm;
		activity = ac;
	}

	@Override
	public void onSuccess(JSONObject data) throws Exception {
		AccountInfo account = JsonMapper.fromJsonObject(data, AccountInfo.class);
		// A null flag also counts as not "1".
		if (!"1".equals(account.getHasFundAsset())) {
			activity.showLeftBackButton();
		}
	}

	@Override
	public void onError(int errorCode, String message) {
		fragment.handleFragmentError(errorCode, message);
	}
}
