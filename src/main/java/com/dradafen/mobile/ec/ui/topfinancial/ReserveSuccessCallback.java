/*
 * Handles a successful reservation request by opening the purchase screen for a result (request
 * code 31), prefilled from the response. It belongs to a ReserveCodeSubmitClickListener and
 * reaches the activity through helper.activity.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;

import com.dradafen.mobile.ec.bean.TopFinancialInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import org.json.JSONObject;

/**
 * Api回调-预约申请成功
 * Opens the purchase page with the returned reserve code and amount
 */
class ReserveSuccessCallback implements DataCallback {

    final ReserveCodeSubmitClickListener helper;

    ReserveSuccessCallback(ReserveCodeSubmitClickListener helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(JSONObject data) throws Exception {
        // The response nests the product under topFinancialInfo and carries reserveNo and
        // reserveAmt at top level; a missing key throws out of onSuccess before the screen opens.
        TopFinancialInfo topFinancialInfo = (TopFinancialInfo) JsonMapper.fromJsonObject(data.getJSONObject("topFinancialInfo"), TopFinancialInfo.class);
        helper.activity.startActivityForResult(new Intent(helper.activity, TopFinancialApplyToPurchaseActivity.class)
                        .putExtra("com.htf.mobile", topFinancialInfo)
                        .putExtra("param_reserve_code", data.getString("reserveNo"))
                        .putExtra("param_reserve_amount", data.getDouble("reserveAmt")),
                31);
    }

    @Override
    public void onError(int code, String msg) {
        helper.activity.handleErrorCode(code, msg);
    }

}
