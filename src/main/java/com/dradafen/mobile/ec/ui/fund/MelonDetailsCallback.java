/*
 * Handles the reply to the dividend-setting request of FundOwnDetailsSetMelonActivity by opening a
 * TradePasswordDialog built from the reply's serialNo and info; a confirmed password goes to
 * MelonConfirmListener, and errors go to the activity's handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

import org.json.JSONObject;

class MelonDetailsCallback implements DataCallback {

    final FundOwnDetailsSetMelonActivity activity;

    MelonDetailsCallback(FundOwnDetailsSetMelonActivity activity) {
        this.activity = activity;
    }

    /**
     * A missing info or serialNo key makes getString throw before any dialog is shown.
     */
    @Override
    public void onSuccess(JSONObject jObj) throws Exception {
        // 接口返回数据
        String info = jObj.getString("info");
        // 获取对应弹层
        TradePasswordDialog dialog = new TradePasswordDialog(activity, jObj.getString("serialNo"), info,
                new MelonConfirmListener(this));
        dialog.show();
    }

    @Override
    public void onError(int errorCode, String errMsg) {
        activity.handleErrorCode(errorCode, errMsg);
    }
}
