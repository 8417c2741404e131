/*
 * Request callback for the auth-code screen: a successful response, whatever its content, sets
 * RESULT_OK with no data and finishes the activity, while an error goes to handleErrorCode and
 * leaves the screen open.
 */
package com.dradafen.mobile.ec.ui.common;

import android.app.Activity;

import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class FinishOnSuccessCallback implements DataCallback {
    final EnterAuthCodeActivity activity;

    FinishOnSuccessCallback(EnterAuthCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jSONObject) throws Exception {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onError(int i, String str) {
        activity.handleErrorCode(i,str);
    }
}
