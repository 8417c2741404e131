/*
 * Handles the Saiwei recharge request by mapping the JSON to a TradeResult. It then shows a
 * TradePasswordDialog with the result's serial number and its amount formatted into the
 * recharge_saiwei_recharge_amount string. The dialog's confirmation goes to
 * RechargeSaiweiConfirmListener, which gets this callback so it can reach the activity. Errors go
 * to handleErrorCode.
 */
package com.dradafen.mobile.ec.ui;

import com.dradafen.mobile.ec.bean.TradeResult;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

import org.json.JSONObject;

class RechargeSaiweiCallback implements DataCallback {

	final RechargeSaiweiActivity activity;

	RechargeSaiweiCallback(RechargeSaiweiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject json) throws Exception {
		TradeResult result = (TradeResult) JsonMapper.fromJsonObject(json, TradeResult.class);
		TradePasswordDialog dialog = new TradePasswordDialog(activity,
				result.getSerialNo(), activity.getString(
						R.string.recharge_saiwei_recharge_amount,
						result.getSubAmt()), new RechargeSaiweiConfirmListener(
						this));
		dialog.show();
	}

	@Override
	public void onError(int statusCode, String retMsg) {
		activity.handleErrorCode(statusCode, retMsg);
	}

}
