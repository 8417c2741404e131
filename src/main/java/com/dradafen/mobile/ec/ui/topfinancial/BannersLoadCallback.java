/*
 * Handles the banner request for TopFinancialHomeNew: on success it stores the parsed "banners"
 * array on the fragment and calls refreshViews, and on error it passes the status code and message
 * to the fragment's error handling.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import com.dradafen.mobile.ec.bean.BannerInfo;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class BannersLoadCallback implements DataCallback {

	final TopFinancialHomeNew home;
	
	BannersLoadCallback(TopFinancialHomeNew tab) {
		home = tab;
	}
	
	@Override
	public void onSuccess(JSONObject result) throws Exception {
		home.banners = JsonMapper.fromJsonArray(result.getJSONArray("banners"), BannerInfo.class);
		home.refreshViews();
	}

	@Override
	public void onError(int statusCode, String message) {
		home.handleFragmentError(statusCode, message);
	}
}
