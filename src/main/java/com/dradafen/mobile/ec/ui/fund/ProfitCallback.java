/*
 * Parses the "profit" array into Income items, caches them in the details activity's incomeCache
 * under the request's key and binds them to the yield chart.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.bean.Income;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import java.util.ArrayList;

import org.json.JSONObject;

class ProfitCallback implements DataCallback {
	final FundDetailsActivity activity;
	final String key;

	ProfitCallback(FundDetailsActivity activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public void onSuccess(JSONObject data) throws Exception {
		ArrayList<Income> result = JsonMapper.fromJsonArray(data
				.getJSONArray("profit"), Income.class);
		// Caching comes before binding, so the entry exists even if binding the chart throws.
		activity.incomeCache.put(key, result);
		activity.bindYieldChart(result);
	}

	@Override
	public void onError(int errorCode, String msg) {
		activity.handleErrorCode(errorCode, msg);
	}
}
