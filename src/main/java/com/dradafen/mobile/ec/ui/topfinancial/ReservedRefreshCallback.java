/*
 * Ignores the response body: any success switches the reserve code activity to its success state
 * via showSuccess, and errors go to handleErrorCode with code and message unchanged.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

/**
 * Listener that shows the success state once the request succeeds
 */
class ReservedRefreshCallback implements DataCallback {
    final TopFinancialApplyReservedCodeActivity activity;

    ReservedRefreshCallback(TopFinancialApplyReservedCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) throws Exception {
        activity.showSuccess();
    }

    @Override
    public void onError(int code, String msg) {
        activity.handleErrorCode(code, msg);
    }

}
