/*
 * Request callback for the registration auth-code step. On success it returns RESULT_OK with the
 * response's "serialNo" under "param_serialno" and TYPE_REGISTER as the target type, then
 * finishes. Errors go to handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.common;

import android.app.Activity;
import android.content.Intent;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.register.RegisterSetLoginPasswordActivity;

import org.json.JSONObject;

class RegisterSuccessCallback implements DataCallback {
    final EnterAuthCodeActivity activity;

    RegisterSuccessCallback(EnterAuthCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jSONObject) throws Exception {
        Intent intent=new Intent();
        // getString throws when "serialNo" is missing, so the screen then neither sets a result
        // nor finishes.
        intent.putExtra("param_serialno",jSONObject.getString("serialNo"));

        intent.putExtra(RegisterSetLoginPasswordActivity.PARAM_TYPE_TARGET,RegisterSetLoginPasswordActivity.TYPE_REGISTER);
        activity.setResult(Activity.RESULT_OK,intent);
        activity.finish();
    }

    @Override
    public void onError(int i, String str) {
        activity.handleErrorCode(i,str);
    }
}
