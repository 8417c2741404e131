/*
 * Picks the next screen after the entrance trade query by reading the reserveNos array as
 * ReserveCode objects. An empty list opens the reserve-code verification screen, and a non-empty
 * one opens the chooser with the list under the "com.htf.mobile" extra. Both branches finish the
 * entrance activity, and so does the error path.
 */
package com.dradafen.mobile.ec.ui;

import android.content.Intent;

import com.dradafen.mobile.ec.bean.ReserveCode;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.topfinancial.TopFinancialChooseReservedCodeActivity;
import com.dradafen.mobile.ec.ui.topfinancial.TopFinancialVerifyReserveCode;

import java.util.ArrayList;

import org.json.JSONObject;

class EntranceTradeCallback implements DataCallback {

	final EntranceActivity activity;

	EntranceTradeCallback(EntranceActivity activity) {
		this.activity = activity;
	}

	public void onSuccess(JSONObject json) throws Exception {
		ArrayList<ReserveCode> list = JsonMapper.fromJsonArray(json.getJSONArray("reserveNos"), ReserveCode.class);
		// When the mapper returns null, neither branch runs and the entrance activity stays open.
		if (list != null) {
			if (list.size() == 0) {
				activity.startActivity(new Intent(activity, TopFinancialVerifyReserveCode.class));
				activity.finish();
			} else {
				activity.startActivity(new Intent(activity,TopFinancialChooseReservedCodeActivity.class).putExtra(
						"com.htf.mobile", list));
				activity.finish();
			}
		}
	}

	public void onError(int statusCode, String retMsg) {
		activity.handleErrorCode(statusCode, retMsg);
		activity.finish();
	}

}
