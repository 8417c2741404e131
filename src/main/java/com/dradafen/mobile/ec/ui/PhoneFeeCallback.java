package com.dradafen.mobile.ec.ui;

import android.net.Uri;

import com.dradafen.mobile.ec.bean.MobileRechargeResult;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import org.json.JSONObject;

class PhoneFeeCallback implements DataCallback {

    final PhoneRechargeActivity activity;

    PhoneFeeCallback(PhoneRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) throws Exception {
        activity.rechargeResults = JsonMapper.fromJsonArray(
                data.getJSONArray("fee"), MobileRechargeResult.class);

        // One label per fee entry, in server order: subQuty followed by the currency unit string.
        activity.options = new String[activity.rechargeResults.size()];
        for (int i = 0; i < activity.rechargeResults.size(); i++) {
            activity.options[i] = activity.rechargeResults.get(i).getSubQuty()
                    + activity.getString(R.string.unit_monetary);
        }
        // On an external launch the amount comes from the "amt" query parameter of the passed URL.
        // The fee whose subQuty equals it fills both fields and becomes the selected amount; with no
        // match both are left empty, to be chosen. The balance is then loaded on every launch.
        if (activity.getIntent().getBooleanExtra(
                "param_is_from_external", false)) {
            String waStr = activity.getIntent().getStringExtra(
                    "param_external_url");
            Uri uri = Uri.parse(waStr);
            String amt = uri.getQueryParameter("amt");
            for (MobileRechargeResult bean : activity.rechargeResults) {
                if (String.valueOf(bean.getSubQuty()).equals(amt)) {
                    activity.subQutyText.setText(amt);
                    activity.subAmtText.setText(String.valueOf(bean.getSubAmt()));
                    activity.selectedIndex = activity.rechargeResults.indexOf(bean);
                }
            }
        }
        activity.loadAccountBalance();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        activity.handleErrorCode(errorCode, errorMsg);
    }
}
