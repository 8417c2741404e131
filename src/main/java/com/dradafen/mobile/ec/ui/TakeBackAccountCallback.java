/*
 * Maps the JSON to an AccountInfo and stores its balance on TakeBackActivity. It then refreshes
 * the card view and the limit hint before requesting the take-back date. The balance is assigned
 * first so refreshCardView can show it, and errors go to handleErrorCode.
 */
package com.dradafen.mobile.ec.ui;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import org.json.JSONObject;

/**
 * 账户资产回调
 */
class TakeBackAccountCallback implements DataCallback {

	final TakeBackActivity activity;

	TakeBackAccountCallback(TakeBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject json) throws Exception {
		// 处理返回数据
		AccountInfo info = (AccountInfo) JsonMapper.fromJsonObject(json, AccountInfo.class);
		activity.balance = info.getBalance();
		activity.refreshCardView();
		activity.updateLimitHint(info);

		activity.loadTakeBackDate();
	}

	@Override
	public void onError(int statusCode, String retMsg) {
		activity.handleErrorCode(statusCode, retMsg);
	}

}
