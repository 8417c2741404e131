/*
 * Turns a bonus-info response into a trade-password prompt whose success callback reaches the
 * activity through the activity field; errors go to handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.account;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

import org.json.JSONObject;

class BonusInfoCallback implements DataCallback {
    final BonusDetailsActivity activity;

    BonusInfoCallback(BonusDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject obj) throws Exception {
        // getString throws when a key is absent, so no dialog appears and the exception leaves
        // onSuccess.
        String bonusInfo = obj.getString("info");
        String serialNo = obj.getString("serialNo");

        TradePasswordDialog dialog = new TradePasswordDialog(activity, serialNo, bonusInfo, new BonusSuccessCallback(this));
        dialog.show();
    }

    @Override
    public void onError(int errcode, String errmsg) {
        activity.handleErrorCode(errcode, errmsg);
    }
}
