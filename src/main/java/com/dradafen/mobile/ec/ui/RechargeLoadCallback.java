/*
 * Fills RechargeActivity's card list from the "card" array, reorders it with
 * sortCardsByAvailability and takes the selection from the intent's PARAM_INDEX extra.
 * updateCardView runs last, so it sees both the sorted cards and the selection. Errors go to
 * handleErrorCode.
 */
package com.dradafen.mobile.ec.ui;

import android.content.Intent;

import com.dradafen.mobile.ec.bean.Card;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.common.ChooseCashFrmActivity;

import org.json.JSONObject;

class RechargeLoadCallback implements DataCallback {

	final RechargeActivity activity;
	final Intent intent;

	RechargeLoadCallback(RechargeActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void onSuccess(JSONObject json) throws Exception {
		// 处理返回数据
		activity.cards = JsonMapper.fromJsonArray(json.getJSONArray("card"),
				Card.class);

		activity.cards = activity.sortCardsByAvailability();
		// The index is read after sorting, so it refers to a position in the sorted list.
		activity.selectedCard = intent
				.getExtras()
				.getInt(ChooseCashFrmActivity.PARAM_INDEX);
		activity.updateCardView();
	}

	@Override
	public void onError(int statusCode, String retMsg) {
		activity.handleErrorCode(statusCode, retMsg);
	}

}
