/*
 * Parses the "profit" array into Income items, stores them in the activity's incomeCache under the
 * key given at construction, then draws the chart from them.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.bean.Income;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import java.util.ArrayList;

import org.json.JSONObject;

class FinancialProfitCallback implements DataCallback {
	final FinancialDetailsActivity activity;
	final String key;

	FinancialProfitCallback(FinancialDetailsActivity activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public void onSuccess(JSONObject data) throws Exception {
		ArrayList<Income> result = JsonMapper.fromJsonArray(data
				.getJSONArray("profit"), Income.class);
		// The key ties this result to the request it answers, so callbacks made with different
		// keys each fill their own cache entry.
		activity.incomeCache.put(key, result);
		activity.drawChart(result);
	}

	@Override
	public void onError(int errorCode, String msg) {
		activity.handleErrorCode(errorCode, msg);
	}
}
