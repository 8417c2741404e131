/*
 * Handles the account reply for PhoneRechargeActivity. On success it maps the JSON into
 * AccountInfo and copies the balance, the current subscription amount and the minimum subscription
 * amount into the activity's fields. Errors go to the activity's common error handler.
 */
package com.dradafen.mobile.ec.ui;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import org.json.JSONObject;

class PhoneAccountCallback implements DataCallback {

    final PhoneRechargeActivity activity;

    PhoneAccountCallback(PhoneRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) throws Exception {
        AccountInfo info = JsonMapper.fromJsonObject(data, AccountInfo.class);
        activity.balance = info.getBalance();
        activity.expectedAmt = info.getCurrentSubAmt();
        activity.amtTolerance = info.getMinSubAmt();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        activity.handleErrorCode(errorCode, errorMsg);
    }
}
