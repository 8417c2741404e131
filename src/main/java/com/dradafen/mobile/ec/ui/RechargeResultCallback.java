/*
 * Handles the reply to a bank card recharge submission in RechargeActivity. Success opens a
 * TradePasswordDialog with the returned serial number and info, and RechargeSuccessCallback
 * finishes it. Error 8002 opens a confirm dialog linking to the card limit table. Error 8003 opens
 * one linking to the limit upgrade description, each with the server message as text. All other
 * errors go to the common handler.
 */
package com.dradafen.mobile.ec.ui;

import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

import org.json.JSONObject;

class RechargeResultCallback implements DataCallback {

    final RechargeActivity activity;

    RechargeResultCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) throws Exception {
        String info = data.getString("info");
        new TradePasswordDialog(activity,
                data.getString("serialNo"), info,
                new RechargeSuccessCallback(this)).show();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // Each limit case supplies its own button label, page title and link, and shows errorMsg
        // unchanged.
        if (errorCode == 8002) {
            activity.showConfirmDialog(
                    errorMsg,
                    activity.getString(R.string.recharge_dialog_btn_table),
                    activity.getString(R.string.recharge_limit_table_title),
                    BaseDataSource.bankCardLimitDetailUrl);
        } else if (errorCode == 8003) {
            activity.showConfirmDialog(
                    errorMsg,
                    activity.getString(R.string.recharge_dialog_btn_update),
                    activity.getString(R.string.recharge_limit_update_title),
                    BaseDataSource.bankCardUpDescUrl);
        } else {
            activity.handleErrorCode(errorCode, errorMsg);
        }
    }
}
