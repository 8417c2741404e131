/*
 * Turns the account response for the purchase screen into an AccountInfo, shows the balance and
 * only then starts the detail request, so details load only after an account load succeeds. Errors
 * go to the activity.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import org.json.JSONObject;

/**
 * Listener used to get account response
 */
class ApplyAccountCallback implements DataCallback {

    final TopFinancialApplyToPurchaseActivity activity;

    ApplyAccountCallback(TopFinancialApplyToPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) throws Exception {
        // If mapping throws, the exception leaves onSuccess before either activity call runs.
        AccountInfo info = (AccountInfo) JsonMapper.fromJsonObject(data, AccountInfo.class);
        activity.showAccountBalance(info);
        //after load account, begin to fetch detail info
        activity.fetchDetailInfo();
    }

    @Override
    public void onError(int code, String msg) {
        activity.handleErrorCode(code, msg);
    }
}
