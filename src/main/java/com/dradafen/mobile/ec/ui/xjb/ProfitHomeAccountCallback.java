/*
 * Maps the account response to an AccountInfo and passes it to loadTotalProfit. It then requests
 * the profit list for rangeShort, the same range the week option selects. Errors go to the
 * activity's error-code handler.
 */
package com.dradafen.mobile.ec.ui.xjb;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import org.json.JSONObject;

/**
 * @see XJBProfitHomeActivity
 */
class ProfitHomeAccountCallback implements DataCallback {

    final XJBProfitHomeActivity activity;

    ProfitHomeAccountCallback(XJBProfitHomeActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onSuccess(JSONObject json) throws Exception {
		AccountInfo account = (AccountInfo) JsonMapper.fromJsonObject(json, AccountInfo.class);
		activity.loadTotalProfit(account);
		//显示收益列表
		activity.loadProfits(activity.rangeShort);
	}

	@Override
	public void onError(int errcode, String errmsg) {
        activity.handleErrorCode(errcode, errmsg);
	}
	

}
