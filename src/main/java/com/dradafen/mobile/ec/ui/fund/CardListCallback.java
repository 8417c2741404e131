/*
 * Loads the card list for the create screen into the activity's cards field and has the activity
 * sort it; errors go to the activity's handler.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.bean.Card;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import org.json.JSONObject;

class CardListCallback implements DataCallback {
	final FundMipCreateActivity activity;

	CardListCallback(FundMipCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject data) throws Exception {
		activity.cards = JsonMapper.fromJsonArray(
				data.getJSONArray("card"), Card.class);
		// sortCards is given no argument, so the parsed list is stored first and then replaced by
		// the list it returns.
		activity.cards = activity.sortCards();
	}

	@Override
	public void onError(int errorCode, String msg) {
		activity.handleErrorCode(errorCode, msg);
	}
}
