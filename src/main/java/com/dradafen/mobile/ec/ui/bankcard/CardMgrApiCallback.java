/*
 * Turns the card list response into Card objects, stores them in activity.cards, shows them in
 * debitList and installs the item click handler that opens card details.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import com.dradafen.mobile.ec.adapter.CardMgrAdapter;
import com.dradafen.mobile.ec.bean.Card;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class CardMgrApiCallback implements DataCallback {

	final CardMgrActivity activity;

	CardMgrApiCallback(CardMgrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) throws Exception {
		// The click handler indexes activity.cards by row position, so this must stay the same
		// list that the adapter was given.
		activity.cards = JsonMapper.fromJsonArray(response.getJSONArray("card"), Card.class);
		CardMgrAdapter adapter = new CardMgrAdapter(this.activity, this.activity.cards, this.activity.userInfo.getInvnm());
		this.activity.debitList.setAdapter(adapter);
		this.activity.debitList.setOnItemClickListener(new CardMgrItemClickListener(this));
	}

	@Override
	public void onError(int code, String message) {
		this.activity.handleErrorCode(code, message);
	}
}
