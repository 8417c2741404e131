/*
 * Request callback for binding a new mobile number from the auth-code screen. On success it
 * rewrites the cached user info so its mobile number matches the one the screen was started with.
 * It then returns RESULT_OK with the server's "tip" text as the result extra, and errors go to
 * handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.common;

import android.app.Activity;
import android.content.Intent;

import com.dradafen.mobile.ec.bean.UserLoginResult;
import com.dradafen.mobile.ec.data.LoginStatus;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.account.ValiDateNewMoibleNoActivity;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

class MobileBindSuccessCallback implements DataCallback {
    final EnterAuthCodeActivity activity;

    MobileBindSuccessCallback(EnterAuthCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jSONObject) throws Exception {
        Intent intent=new Intent();
        // getString throws when "tip" is absent, which stops the method before the cache is
        // touched or the screen finishes.
        intent.putExtra(ValiDateNewMoibleNoActivity.MODIFY_SUCCEED_INFO_EXTRA,jSONObject.getString("tip"));
        // Store the new mobile number in the cached user info
        UserLoginResult userLoginResult=(UserLoginResult)JsonMapper.fromJsonObject(NBSJSONObjectInstrumentation.init(LoginStatus.getInstance().get("mem_cache_url_user_info")),UserLoginResult.class);
        // The number comes from the PARAM_AUTHCODE_MOBILE_NO extra of the screen's own intent, not
        // from the response.
        userLoginResult.setMobileNo(activity.getIntent().getStringExtra(EnterAuthCodeActivity.PARAM_AUTHCODE_MOBILE_NO));
        LoginStatus.getInstance().put("mem_cache_url_user_info", JsonMapper.toJson(userLoginResult));
        activity.setResult(Activity.RESULT_OK,intent);
        activity.finish();
    }

    @Override
    public void onError(int i, String str) {
        activity.handleErrorCode(i,str);
    }
}
