/*
 * Handles the reply to a phone recharge request. On success it opens a TradePasswordDialog with
 * the returned serial number and info text, and PhoneRechargeSuccessCallback handles its
 * confirmation. Errors go to the common handler.
 */
package com.dradafen.mobile.ec.ui;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

import org.json.JSONObject;

class PhoneRechargeConfirmCallback implements DataCallback {

    final PhoneRechargeActivity activity;

    PhoneRechargeConfirmCallback(PhoneRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) throws Exception {
        // Both keys are required: getString throws if either is missing, so no dialog opens.
        String serialNo = data.getString("serialNo");
        String info = data.getString("info");

        new TradePasswordDialog(activity, serialNo, info, new
                PhoneRechargeSuccessCallback(this)).show();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        activity.handleErrorCode(errorCode, errorMsg);
    }
}
