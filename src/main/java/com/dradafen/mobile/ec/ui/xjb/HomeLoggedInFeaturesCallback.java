/*
 * Fills the logged-in home list from the response's features array and wires row taps. The adapter
 * and the click listener get the same list object, so a tapped position indexes the row the user
 * saw. Errors go to the home screen's fragment error handler.
 */
package com.dradafen.mobile.ec.ui.xjb;

import com.dradafen.mobile.ec.adapter.HomeItemAdapter;
import com.dradafen.mobile.ec.bean.ControlInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import java.util.ArrayList;

import org.json.JSONObject;

class HomeLoggedInFeaturesCallback implements DataCallback {

	final XJBHomeLoggedIn home;

	HomeLoggedInFeaturesCallback(XJBHomeLoggedIn home) {
		this.home = home;
	}

	@Override
	public void onSuccess(JSONObject json) throws Exception {
		// getJSONArray throws when features is missing, so that case leaves onSuccess as an
		// exception rather than going through onError.
		ArrayList<ControlInfo> infos = JsonMapper
				.fromJsonArray(json.getJSONArray("features"), ControlInfo.class);
		HomeItemAdapter adapter = new HomeItemAdapter(home.getActivity(), infos);
		home.newsListView.setAdapter(adapter);
		home.newsListView.setOnItemClickListener(new FeatureItemClickListener(this, infos));
	}

	@Override
	public void onError(int errcode, String errmsg) {
		home.handleFragmentError(errcode, errmsg);
	}

}
