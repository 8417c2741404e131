/*
 * Receives one range's profit list: the profit array is mapped to Income objects, stored in the
 * activity's cache under the key given at construction, and then drawn as the yield chart.
 */
package com.dradafen.mobile.ec.ui.xjb;

import com.dradafen.mobile.ec.bean.Income;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * @see XJBProfitHomeActivity
 */
class ProfitListCallback implements DataCallback {

    final XJBProfitHomeActivity activity;
    final String profitKey;

    ProfitListCallback(XJBProfitHomeActivity activity,String profitKey) {
            this.activity = activity;
            this.profitKey = profitKey;
    }

	@Override
	public void onSuccess(JSONObject json) throws Exception {
		ArrayList<Income> incomes = JsonMapper
				.fromJsonArray(json.getJSONArray("profit"),Income.class);
		// The cache is filled before the chart is drawn, so the stored list is the one on screen.
		activity.incomeCache.put(profitKey, incomes);
		activity.showYieldChart(incomes);
	}

	@Override
	public void onError(int errcode, String errmsg) {
        activity.handleErrorCode(errcode, errmsg);
	}
	

}
