/*
 * Loads the bank card list for RechargeActivity. It parses the "card" array, reorders it with the
 * activity's availability sort, and selects the first card whose trade flag is normal. It then
 * refreshes the card views.
 */
package com.dradafen.mobile.ec.ui;

import com.dradafen.mobile.ec.bean.Card;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import org.json.JSONObject;

class RechargeCardCallback implements DataCallback {

    final RechargeActivity activity;

    RechargeCardCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) throws Exception {
        activity.cards = JsonMapper.fromJsonArray(data.getJSONArray("card"),
                Card.class);
        activity.cards = activity.sortCardsByAvailability();
        // When no card has the normal flag, selectedCard keeps whatever value it had before.
        for (int i = 0; i < activity.cards.size(); i++) {
            if (Card.CODE_TRADEFLAG_NORMAL.equals(activity.cards.get(i).getTradeFlag())) {
                activity.selectedCard = i;
                break;
            }
        }
        activity.refreshCards();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Error 55555 first triggers a channel info load, then goes to the common handler like
        // every other error.
        if (errorCode == 55555) {
            activity.loadChannelInfo();
        }
        activity.handleErrorCode(errorCode, errorMsg);
    }
}
