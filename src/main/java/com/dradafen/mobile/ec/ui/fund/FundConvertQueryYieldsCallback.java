/*
 * Builds the fund picker list once yields arrive. It pairs query.items with the parsed fundYields
 * array in a FundQueryAdapter and sets that adapter directly on query.listView. Failures go to
 * handleFragmentError.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.adapter.FundQueryAdapter;
import com.dradafen.mobile.ec.bean.FundYields;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.DataCallback;

import java.util.ArrayList;

import org.json.JSONObject;

class FundConvertQueryYieldsCallback implements DataCallback {
	final FundConvertQuery query;

	FundConvertQueryYieldsCallback ( FundConvertQuery query ) {
		this.query = query;
	}

	@Override
	public void onSuccess ( JSONObject json ) throws Exception {
		ArrayList<FundYields> yields = JsonMapper.fromJsonArray(
				json.getJSONArray("fundYields"), FundYields.class);
		FundQueryAdapter adapter = new FundQueryAdapter(
				query.getActivity(), query.items, yields);
		// setDisableClick is called before the adapter is attached, so the list uses this setting
		// from the first bind.
		adapter.setDisableClick( true );  // 禁用点击事件
		query.listView.setAdapter(adapter);
	}

	@Override
	public void onError ( int errorCode, String errorMessage ) {
		query.handleFragmentError(errorCode, errorMessage);
	}
	
}
