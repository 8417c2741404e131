/*
 * Builds the payment channel list for ChooseCashFrmActivity from the "card" array in the reply.
 * The activity's flag picks which per-card flag decides availability: 0 uses the realtime flag, 1
 * the fast realtime flag, and anything else the recharge flag. Cards whose chosen flag equals
 * FLAG_CHANNEL_CLOSE are moved to the end. When cashFrm is "V", an extra entry named after the app
 * is put first. The parsed cards are also stored on the activity.
 */
package com.dradafen.mobile.ec.ui.common;

import com.dradafen.mobile.ec.adapter.PaymentChannelAdapter;
import com.dradafen.mobile.ec.bean.Card;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class CardQueryCallback implements DataCallback {

	/**
	 * Activity接口
	 */
	final ChooseCashFrmActivity activity;

	CardQueryCallback(ChooseCashFrmActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject data) throws Exception {
		activity.cards = JsonMapper.fromJsonArray(data.getJSONArray("card"), Card.class);
		List<Card> normalCards = new ArrayList<Card>();
		List<Card> disableCards = new ArrayList<Card>();
		if (activity.flag == 0) {
			for (Card card : activity.cards) {
				// equals is called on the constant, so a card with a null flag counts as normal
				// rather than throwing.
				if (Card.FLAG_CHANNEL_CLOSE.equals(card.getRealtimeFlag())) {
					disableCards.add(card);
				} else {
					normalCards.add(card);
				}
			}
		} else if (activity.flag == 1) {
			for (Card card : activity.cards) {
				if (Card.FLAG_CHANNEL_CLOSE.equals(card.getFastrealtimeFlag())) {
					disableCards.add(card);
				} else {
					normalCards.add(card);
				}
			}
		} else {
			for (Card card : activity.cards) {
				if (Card.FLAG_CHANNEL_CLOSE.equals(card.getRechargeFlag())) {
					disableCards.add(card);
				} else {
					normalCards.add(card);
				}
			}
		}		
		// Each group keeps its original order. For example, cards A (closed), B and C become B, C,
		// A.
		normalCards.addAll(disableCards);
		// The added card carries only the app name and the normal trade flag. With the example
		// above, the final list is [app, B, C, A].
		if ("V".equals(activity.cashFrm)) {
			Card card = new Card();
			card.setBankGrpName(activity.getString(R.string.app_name));
			card.setTradeFlag(Card.CODE_TRADEFLAG_NORMAL);
			normalCards.add(0, card);
		}
		PaymentChannelAdapter adapter = new PaymentChannelAdapter(activity,normalCards,activity.index,activity.flag);
		activity.listView.setAdapter(adapter);
	}

	@Override
	public void onError(int errorCode, String message) {
		activity.handleErrorCode(errorCode, message);
	}
}
