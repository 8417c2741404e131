/*
 * First step of a chained load: maps the reply's card array onto the activity, replaces it with
 * the activity's sorted list, then starts the account request.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.bean.Card;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

/**
 * 获取用户交易卡成功回调
 *
 */
class PurchaseCardCallback implements DataCallback {
final FundPurchaseActivity activity;
	
	PurchaseCardCallback(FundPurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) throws Exception {
		// A missing card array makes getJSONArray throw, so neither sorting nor loadAccount runs.
		activity.cardList = JsonMapper.fromJsonArray(jsonObject.getJSONArray("card"), Card.class);
    	//对card排序
    	activity.cardList = activity.sortCards();
    	//查询用户账户
    	activity.loadAccount();
	}

	@Override
	public void onError(int errorCode, String message) {
		activity.handleErrorCode(errorCode, message);
	}
}
