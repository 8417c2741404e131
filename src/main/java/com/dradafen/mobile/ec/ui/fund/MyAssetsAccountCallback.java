/*
 * Parses the account response into AccountInfo and hands it, with the host activity, to the
 * fragment's account handling. It then calls showHomeAd. Failures go to the fragment's error
 * handler.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.base.BaseActivity;

import org.json.JSONObject;

/**
 * Sets the title buttons from the fresh account data, then offers the fund home guide.
 */
class MyAssetsAccountCallback implements DataCallback {

	final FundMyAssets fragment;

	MyAssetsAccountCallback(FundMyAssets fm) {
		fragment = fm;
	}

	@Override
	public void onSuccess(JSONObject data) throws Exception {
		AccountInfo account = JsonMapper.fromJsonObject(data, AccountInfo.class);
		// The cast requires the fragment to be attached to a BaseActivity when the response
		// arrives.
		fragment.handleAccountState(account, (BaseActivity) fragment.getActivity());
		fragment.showHomeAd();
	}

	@Override
	public void onError(int errorCode, String message) {
		fragment.handleFragmentError(errorCode, message);
	}
}
