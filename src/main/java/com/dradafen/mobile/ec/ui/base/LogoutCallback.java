/*
 * Handles a logout response for a BaseActivity: on success it clears ApiHttpClient's stored
 * cookies, while on error nothing happens, so the cookies stay.
 */
package com.dradafen.mobile.ec.ui.base;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.ApiHttpClient;

import org.json.JSONObject;

class LogoutCallback implements DataCallback {

    final BaseActivity activity;

    LogoutCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) throws Exception {
        ApiHttpClient.clearCookies();
    }

    @Override
    public void onError(int error, String message) {

    }
}
