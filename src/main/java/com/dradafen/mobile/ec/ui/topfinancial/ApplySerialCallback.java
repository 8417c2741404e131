/*
 * On success, reads the info and serialNo strings from the response and opens the trade password
 * dialog with them. A missing key makes getString throw out of onSuccess; errors go to the
 * activity.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

/**
 * Listener used to get the info and serial number response
 */
class ApplySerialCallback implements DataCallback {

    final TopFinancialApplyToPurchaseActivity activity;

    ApplySerialCallback(TopFinancialApplyToPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) throws Exception {
        activity.showTradePasswordDialog(data.getString("info"), data.getString("serialNo"));
    }

    @Override
    public void onError(int code, String msg) {
        activity.handleErrorCode(code, msg);
    }
}
