/*
 * Stores the detail response on the reserve code activity as info, replaces its remaining amount
 * with the one from briefInfo, then binds the details. Errors go to the activity's error handler.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import com.dradafen.mobile.ec.bean.TopFinancialInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import org.json.JSONObject;

/**
 * Api回调-查询顶级理财信息
 * Listener used to get top financial info response
 */
class ReservedInfoCallback implements DataCallback {

    final TopFinancialApplyReservedCodeActivity activity;

    ReservedInfoCallback(TopFinancialApplyReservedCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) throws Exception {
        activity.info = (TopFinancialInfo) JsonMapper.fromJsonObject(data, TopFinancialInfo.class);
        //use the brief info's remain amount
        activity.info.setRemainAmt(activity.briefInfo.getRemainAmt());
        //bind details data
        activity.bindDetailInfo();
    }

    @Override
    public void onError(int code, String msg) {
        activity.handleErrorCode(code, msg);
    }
}
