/*
 * Stores the bound cards from the "card" array and reorders them so cards whose channel is not
 * closed come first. It then requests the account info.
 */
package com.dradafen.mobile.ec.ui;

import com.dradafen.mobile.ec.bean.Card;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 绑卡列表回调
 */
class TakeBackCardsCallback implements DataCallback {

	final TakeBackActivity activity;

	TakeBackCardsCallback(TakeBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject json) throws Exception {
		// 处理返回数据
		activity.cards = JsonMapper.fromJsonArray(json.getJSONArray("card"),
				Card.class);

		List<Card> open = new ArrayList<Card>();
		List<Card> close = new ArrayList<Card>();
		// A takeType of "0" judges each card by its realtime flag, and any other value uses the
		// fast realtime flag. Order within each group is kept, so [A closed, B open, C open]
		// becomes [B, C, A].
		if ("0".equals(activity.takeType)) {
			for (Card card : activity.cards) {
				if (Card.FLAG_CHANNEL_CLOSE.equals(card.getRealtimeFlag())) {
					close.add(card);
				} else {
					open.add(card);
				}
			}
		} else {
			for (Card card : activity.cards) {
				if (Card.FLAG_CHANNEL_CLOSE.equals(card.getFastrealtimeFlag())) {
					close.add(card);
				} else {
					open.add(card);
				}
			}
		}
		open.addAll(close);
		activity.cards = open;

		activity.loadAccountInfo();
	}

	@Override
	public void onError(int statusCode, String retMsg) {
		activity.handleErrorCode(statusCode, retMsg);
	}

}
