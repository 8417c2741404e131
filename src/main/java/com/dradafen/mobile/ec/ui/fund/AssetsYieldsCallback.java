/*
 * Takes the fund yields response for the holdings page and passes the parsed list to the
 * fragment's adapter, which draws the charts. Errors go to the fragment's shared error handling.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.adapter.FundAssetsAdapter;
import com.dradafen.mobile.ec.bean.FundYields;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Hands the yields of the held funds to the list, which draws a chart under each row.
 */
class AssetsYieldsCallback implements DataCallback {

	final FundMyAssets fragment;

	AssetsYieldsCallback(FundMyAssets fm) {
		fragment = fm;
	}

	@Override
	public void onSuccess(JSONObject data) throws Exception {
		// A missing "fundYields" array throws from onSuccess. The cast requires the fragment's
		// adapter to be a FundAssetsAdapter when the response arrives.
		ArrayList<FundYields> yields = JsonMapper.fromJsonArray(data.getJSONArray("fundYields"), FundYields.class);
		((FundAssetsAdapter) fragment.adapter).setYields(yields);
	}

	@Override
	public void onError(int errorCode, String message) {
		fragment.handleFragmentError(errorCode, message);
	}
}
