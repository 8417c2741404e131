/*
 * Handles a login request's result for a BaseActivity. On success it stores loginFlag in
 * LoginStatus when present, saves the logged-in flag and custNo as preferences, then calls
 * readSavedUiPreferences and onLoginSucceeded in that order. On error it opens LoginActivity for a
 * result with request code 2, passing targetPage along.
 */
package com.dradafen.mobile.ec.ui.base;

import android.content.Intent;

import com.dradafen.mobile.ec.data.LoginStatus;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.login.LoginActivity;
import com.dradafen.mobile.ec.util.PreferencesHelper;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback implements DataCallback {

    final BaseActivity activity;
    final String targetPage;

    LoginCallback(BaseActivity activity, String targetPage) {
        this.activity = activity;
        this.targetPage = targetPage;
    }

    @Override
    public void onSuccess(JSONObject data) throws JSONException {
        if (data.has("loginFlag")) {
            LoginStatus.getInstance().setLoginFlag(data.getString("loginFlag"));
        }

        PreferencesHelper.savePreference(activity, "preferences_login_states", Boolean.valueOf(true));
        // getString throws JSONException if custNo is absent, and by then the login-state
        // preference is already saved.
        PreferencesHelper.savePreference(activity, "preferences_custno", data.getString("custNo"));
        activity.readSavedUiPreferences();
        activity.onLoginSucceeded();
    }

    @Override
    public void onError(int error, String message) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("param_type_target_page", targetPage);
        activity.startActivityForResult(intent, 2);
    }
}
