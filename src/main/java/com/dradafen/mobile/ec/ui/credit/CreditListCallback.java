/*
 * Takes the card list response, stores it in CreditServiceActivity.creditList and redraws the
 * list. Errors go to handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.credit;

import com.dradafen.mobile.ec.bean.CreditInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import org.json.JSONObject;

class CreditListCallback implements DataCallback {
    final CreditServiceActivity activity;

    CreditListCallback(CreditServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) throws Exception {
        // The "card" array is required. creditList must be assigned before
        // showCreditList, which reads it.
        activity.creditList = JsonMapper.fromJsonArray(data.getJSONArray("card"), CreditInfo.class);
        this.activity.showCreditList();
    }

    @Override
    public void onError(int errorCode, String message) {
        this.activity.handleErrorCode(errorCode, message);
    }
}
