/*
 * When the old-number check succeeds, returns the server's serialNo to the caller under
 * param_serialno with RESULT_OK and closes the screen. Errors go to the activity's
 * handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.account;

import android.app.Activity;
import android.content.Intent;

import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

/**
 * @see ValiDateOldMoibleNoActivity#validateOldMobile
 */
class OldMobileCallback implements DataCallback {

    final ValiDateOldMoibleNoActivity activity;

    OldMobileCallback(ValiDateOldMoibleNoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject resp) throws Exception {
        Intent i = new Intent();
        // getString throws when serialNo is missing, and then setResult and finish are skipped.
        i.putExtra("param_serialno", resp.getString("serialNo"));
        activity.setResult(Activity.RESULT_OK, i);
        activity.finish();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        activity.handleErrorCode(errorCode, errorMsg);
    }

}
