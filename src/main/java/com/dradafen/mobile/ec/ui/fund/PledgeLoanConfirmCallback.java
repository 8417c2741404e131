/*
 * Handles the reply to the loan confirmation request of FundPledgeLoanConfirm by opening a
 * TradePasswordDialog with the reply's serialNo and info; a confirmed password leads to
 * PledgeLoanSuccessListener's success page, and errors go to handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

import org.json.JSONObject;

class PledgeLoanConfirmCallback implements DataCallback {

    final FundPledgeLoanConfirm confirm;

    PledgeLoanConfirmCallback(FundPledgeLoanConfirm confirm) {
        this.confirm = confirm;
    }

    @Override
    public void onSuccess(JSONObject jObj) throws Exception {
        // 获取对应弹层
        TradePasswordDialog dialog = new TradePasswordDialog(confirm, jObj.getString("serialNo"),
                jObj.getString("info"), new PledgeLoanSuccessListener(this));
        dialog.show();
    }

    @Override
    public void onError(int errorCode, String errMsg) {
        confirm.handleErrorCode(errorCode, errMsg);
    }
}
