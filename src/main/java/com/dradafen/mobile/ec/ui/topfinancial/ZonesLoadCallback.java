/*
 * Fills the home zone list from the "financial" array of the response, and ends the list's refresh
 * on both success and error.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import com.dradafen.mobile.ec.bean.TopFinancialZoneInfo;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.DataCallback;

import java.util.List;

import org.json.JSONObject;

class ZonesLoadCallback implements DataCallback {

	final TopFinancialHomeNew home;
	
	ZonesLoadCallback(TopFinancialHomeNew tab) {
		home = tab;
	}
	@Override
	public void onSuccess(JSONObject result) throws Exception {
		List<TopFinancialZoneInfo> items = JsonMapper.fromJsonArray(result.getJSONArray("financial"), TopFinancialZoneInfo.class);
		// A null or empty result keeps the previous home.zones, so an empty response leaves the
		// shown zones in place; the adapter is refreshed either way.
		if(items != null && items.size() > 0) {
			home.zones = items;
		}
		home.adapter.replaceItems(home.zones);
		home.listView.onRefreshComplete();
	}

	@Override
	public void onError(int statusCode, String message) {
		home.listView.onRefreshComplete();
	}
}
