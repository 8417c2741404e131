/*
 * Stores the channel query reply as the activity's channelConfig and then calls handleBankInfo
 * with the refresh flag fixed at construction. Errors go to the activity's generic handler.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

/**
 * 绑卡页面，渠道数据查询回调处理。
 */
class RefreshDataCallback implements DataCallback {

	private final CardBindActivity activity;

	private final boolean refresh;

	RefreshDataCallback(CardBindActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(JSONObject jResult) throws Exception {
		activity.channelConfig = jResult;
		activity.handleBankInfo(this.refresh);
	}

	@Override
	public void onError(int errCode, String errMsg) {
		activity.handleErrorCode(errCode, errMsg);
	}

}
