/*
 * When the new-number check succeeds, opens code entry for that number as request 37, using the
 * serial number from the response. Errors go to the activity's handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.account;

import android.content.Intent;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.common.EnterAuthCodeActivity;

import org.json.JSONObject;

/**
 * @see ValiDateNewMoibleNoActivity#validateNewMobile
 */
class NewMobileCallback implements DataCallback {

    final ValiDateNewMoibleNoActivity activity;

    NewMobileCallback(ValiDateNewMoibleNoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject resp) throws Exception {
        Intent intent = new Intent(activity, EnterAuthCodeActivity.class);
        intent.putExtra("param_serialno", resp.getString("serialNo"));
        // Uses the same normalization as validateNewMobile: trim, then drop every space, so "123
        // 456" becomes "123456".
        intent.putExtra(EnterAuthCodeActivity.PARAM_AUTHCODE_MOBILE_NO, activity.mobileEdit.getText().toString().trim().replaceAll(" ", ""));
        intent.putExtra(EnterAuthCodeActivity.PARAM_AUTHCODE_TYPE, 5);
        // Request 37 is handled in the activity's onActivityResult.
        activity.startActivityForResult(intent, 37);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        activity.handleErrorCode(errorCode, errorMsg);
    }

}
