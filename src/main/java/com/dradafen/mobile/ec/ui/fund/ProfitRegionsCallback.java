/*
 * Fills the profit query screen from a response. The "profits" array becomes FundRegionProfit rows
 * in a RegionProfitAdapter, "totalProfit" is shown as grouped money in profit_total, and tapping a
 * row opens the region popup. Errors go to the activity's error handler.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.RegionProfitAdapter;
import com.dradafen.mobile.ec.bean.FundRegionProfit;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.FormatUtils;

import java.util.ArrayList;

import org.json.JSONObject;

class ProfitRegionsCallback implements DataCallback {
	final FundProfitQueryActivity activity;

	ProfitRegionsCallback(FundProfitQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject root) throws Exception {
		ArrayList<FundRegionProfit> regionList = JsonMapper.fromJsonArray(
				root.getJSONArray("profits"),
				FundRegionProfit.class);
		// The adapter is set before "totalProfit" is read, so if that key is missing, getDouble
		// throws and the new rows still show without a click listener.
		activity.profitListView.setAdapter(new RegionProfitAdapter(activity, regionList));
		((TextView) activity.findViewById(R.id.profit_total)).setText(
				FormatUtils.formatGroupedMoney(root.getDouble("totalProfit")));
		activity.profitListView.setOnItemClickListener(new ProfitRegionItemClickListener(this));
	}

	@Override
	public void onError(int code, String msg) {
		activity.handleErrorCode(code, msg);
	}
}
