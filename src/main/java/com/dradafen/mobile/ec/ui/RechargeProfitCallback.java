/*
 * Fills in the recharge profit remark. On success it stores two dates on the activity and shows a
 * sentence naming the revenue start date, with the arrival date in the orange color. Errors go to
 * the common handler.
 */
package com.dradafen.mobile.ec.ui;

import android.text.Html;
import android.widget.TextView;

import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class RechargeProfitCallback implements DataCallback {

    final RechargeActivity activity;

    RechargeProfitCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) throws Exception {
        // The revenueDate and incomeArrivalDate values are kept in the bankName and bankNo fields.
        // RechargeSuccessCallback later forwards them as the revenue and arrival dates.
        activity.bankName = data.getString("revenueDate");
        activity.bankNo = data.getString("incomeArrivalDate");
        // The global_orange string is placed into a font tag, which Html.fromHtml renders as
        // colored text.
        String info = "您的充值于" + data.getString("revenueDate")
                + "开始计算收益，<font color="
                + activity.getString(R.string.global_orange) + ">"
                + data.getString("arrivalDate") + "</font>到账";
        ((TextView) activity.findViewById(R.id.recharge_profitremark_tv))
                .setText(Html.fromHtml(info));
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        activity.handleErrorCode(errorCode, errorMsg);
    }
}
