/*
 * Stores the detail response on the purchase activity as financialInfo, which
 * ApplyDetailsClickListener later reads, then asks the activity to render the details. Request
 * errors go to the activity's error handler.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import com.dradafen.mobile.ec.bean.TopFinancialInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import org.json.JSONObject;

/**
 * Listener used to get top detail callback
 */
class ApplyInfoCallback implements DataCallback {

    final TopFinancialApplyToPurchaseActivity activity;

    ApplyInfoCallback(TopFinancialApplyToPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) throws Exception {
        activity.financialInfo = (TopFinancialInfo) JsonMapper.fromJsonObject(data, TopFinancialInfo.class);
        activity.showDetailInfo();
    }

    @Override
    public void onError(int code, String msg) {
        activity.handleErrorCode(code, msg);
    }

}
