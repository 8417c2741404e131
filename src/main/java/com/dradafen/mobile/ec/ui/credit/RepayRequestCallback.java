/*
 * On a successful repay request, opens TradePasswordDialog with the returned serialNo and info.
 * RepaySuccessNavigator opens the success screen when the dialog confirms. Errors go to
 * handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.credit;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

import org.json.JSONObject;

class RepayRequestCallback implements DataCallback {
    final CreditRepayActivity activity;

    RepayRequestCallback(CreditRepayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) throws Exception {
        // Both "info" and "serialNo" are required, since getString throws JSONException when a key
        // is missing.
        String info = data.getString("info");
        TradePasswordDialog dialog = new TradePasswordDialog(this.activity, data.getString("serialNo"), info, new RepaySuccessNavigator(this));
        dialog.show();
    }

    @Override
    public void onError(int errorCode, String message) {
        this.activity.handleErrorCode(errorCode, message);
    }
}
