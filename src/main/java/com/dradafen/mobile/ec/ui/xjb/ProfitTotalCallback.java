/*
 * Holds the AccountInfo from the earlier account request and, when the total profit arrives,
 * passes both to showAccountInfo. getDouble throws if totalProfit is absent or not a number, and
 * errors go to handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.xjb;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

/**
 * @see XJBProfitHomeActivity 累计收益总额
 */
class ProfitTotalCallback implements DataCallback {

    final XJBProfitHomeActivity activity;
    final AccountInfo info;

    ProfitTotalCallback(XJBProfitHomeActivity activity, AccountInfo info) {
        this.activity = activity;
        this.info = info;
    }

	@Override
	public void onSuccess(JSONObject json) throws Exception {
		activity.showAccountInfo(info, json.getDouble("totalProfit"));
	}

	@Override
	public void onError(int errcode, String errmsg) {
        activity.handleErrorCode(errcode, errmsg);
	}

}
