/*
 * After a successful renewal request, passes the response's info and serialNo strings to the
 * activity's confirm dialog; errors go to the activity's error-code handler.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class RenewalCallback implements DataCallback {
    final TopFinancialRenewalActivity activity;

    RenewalCallback(TopFinancialRenewalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) throws Exception {
        // getString throws if either key is missing, and the dialog is then not shown.
        activity.showConfirmDialog(json.getString("info"), json.getString("serialNo"));
    }

    @Override
    public void onError(int code, String message) {
        activity.handleErrorCode(code, message);
    }
}
