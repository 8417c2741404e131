/*
 * Sets the recommendation fragment's list adapter once yields arrive. It pairs recommend.items
 * with the parsed fundYields array in a FundQueryAdapter. Errors go to handleFragmentError.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.adapter.FundQueryAdapter;
import com.dradafen.mobile.ec.bean.FundYields;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.DataCallback;

import java.util.ArrayList;

import org.json.JSONObject;

class FundRecommendYieldsCallback implements DataCallback {
	final FundRecommend recommend;

	FundRecommendYieldsCallback ( FundRecommend recommend ) {
		this.recommend = recommend;
	}

	@Override
	public void onSuccess ( JSONObject json ) throws Exception {
		// A missing fundYields key throws JSONException out of onSuccess, so the previous adapter
		// stays in place.
		ArrayList<FundYields> yields = JsonMapper.fromJsonArray(
				json.getJSONArray("fundYields"), FundYields.class);
		FundQueryAdapter adapter = new FundQueryAdapter(recommend
				.getActivity(), recommend.items, yields);
		
		recommend.setListAdapter(adapter);
	}

	@Override
	public void onError ( int errorCode, String errorMessage ) {
		recommend.handleFragmentError(errorCode, errorMessage);
		

	}

}
