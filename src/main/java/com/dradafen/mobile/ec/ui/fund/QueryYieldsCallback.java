/*
 * Turns the fund yields response into a new FundQueryAdapter over the fragment's current items and
 * installs it on the list. Errors go to the fragment's error handler.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.adapter.FundQueryAdapter;
import com.dradafen.mobile.ec.bean.FundYields;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import java.util.ArrayList;

import org.json.JSONObject;

class QueryYieldsCallback implements DataCallback {
	final FundQuery fragment;

	QueryYieldsCallback(FundQuery fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject json) throws Exception {
		// The shown items are paired with their yields in a new adapter, so each row draws its
		// chart.
		ArrayList<FundYields> yields = JsonMapper.fromJsonArray(
				json.getJSONArray("fundYields"), FundYields.class);
		// fragment.items is read as it stands when the response arrives. A missing "fundYields"
		// array throws before the adapter is replaced.
		FundQueryAdapter adapter = new FundQueryAdapter(fragment.getActivity(), fragment.items, yields);
		fragment.setListAdapter(adapter);
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		fragment.handleFragmentError(errorCode, errorMessage);
	}
}
