/*
 * Fills the login header from the last_profit reply. It shows the profit label built from "date"
 * and the "yield" value, and errors leave the header unchanged.
 */
package com.dradafen.mobile.ec.ui.login;

import android.view.View;
import android.widget.TextView;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.R;

import org.json.JSONObject;

class ProfitCallback implements DataCallback {
	final LoginActivity activity;

	ProfitCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject result) throws Exception {
		((TextView) activity.findViewById(R.id.profitLable)).setVisibility(View.VISIBLE);
		((TextView) activity.findViewById(R.id.profitLable)).setText(activity.getString(
				R.string.login_header_profit_label, result.getString("date")));
		((TextView) activity.findViewById(R.id.profit)).setVisibility(View.VISIBLE);
		((TextView) activity.findViewById(R.id.profit)).setText(result.getString("yield"));
	}

	@Override
	public void onError(int errorCode, String errorMsg) {
	}
}
