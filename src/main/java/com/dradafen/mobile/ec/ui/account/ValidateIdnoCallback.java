/*
 * When the ID check succeeds, returns the server's serialNo under param_serialno with RESULT_OK
 * and closes the ID screen. Errors go to the activity's handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.account;

import android.app.Activity;
import android.content.Intent;

import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

/**
 * @see ValiDateIdnoActivity#validateIdno
 */
class ValidateIdnoCallback implements DataCallback {

    final ValiDateIdnoActivity activity;

    ValidateIdnoCallback(ValiDateIdnoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject resp) throws Exception {
        Intent i = new Intent();
        // A missing serialNo throws here, before setResult and finish run, so no result is set.
        i.putExtra("param_serialno", resp.getString("serialNo"));
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        activity.handleErrorCode(errorCode, errorMsg);
    }

}
