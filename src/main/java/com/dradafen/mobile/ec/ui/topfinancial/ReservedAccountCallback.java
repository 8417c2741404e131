package com.dradafen.mobile.ec.ui.topfinancial;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import org.json.JSONObject;

/**
 * Api回调-查询账户信息
 * Listener used to get account response
 */
class ReservedAccountCallback implements DataCallback {

    final TopFinancialApplyReservedCodeActivity activity;

    ReservedAccountCallback(TopFinancialApplyReservedCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) throws Exception {
        AccountInfo info = (AccountInfo) JsonMapper.fromJsonObject(data, AccountInfo.class);
        // The balance is shown before the detail request starts, so the request runs only after a
        // successful account load. On error, neither step happens.
        activity.showBalance(info);
        //after load account, begin to fetch detail info
        activity.loadDetailInfo();
    }

    @Override
    public void onError(int code, String msg) {
        activity.handleErrorCode(code, msg);
    }
}
