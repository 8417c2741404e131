/*
 * Fills the collection fragment's list once yield data arrives. The fundYields array is mapped to
 * FundYields objects and paired with the fragment's items in a new FundQueryAdapter. Errors go to
 * handleFragmentError.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.adapter.FundQueryAdapter;
import com.dradafen.mobile.ec.bean.FundYields;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.DataCallback;

import java.util.ArrayList;

import org.json.JSONObject;

class FundCollectYieldsCallback implements DataCallback {
	final FundCollect fragment;

	FundCollectYieldsCallback ( FundCollect fragment ) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess ( JSONObject json ) throws Exception {
		// A reply without fundYields makes getJSONArray throw JSONException, which leaves
		// onSuccess before any adapter is set.
		ArrayList<FundYields> yields = JsonMapper.fromJsonArray(
				json.getJSONArray("fundYields"), FundYields.class);
		FundQueryAdapter adapter = new FundQueryAdapter(fragment
				.getActivity(), fragment.items, yields);

		fragment.setListAdapter(adapter);
	}

	@Override
	public void onError ( int errorCode, String errorMessage ) {
		fragment.handleFragmentError(errorCode, errorMessage);

	}

}
