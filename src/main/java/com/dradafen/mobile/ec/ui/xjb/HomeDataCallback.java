/*
 * Passes the home account response to XJBHomeLoggedIn and ends the pull-to-refresh animation on
 * both success and error.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.os.Handler;

import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class HomeDataCallback implements DataCallback {
    final XJBHomeLoggedIn owner;

    HomeDataCallback(XJBHomeLoggedIn fragment) {
        this.owner = fragment;
    }

    @Override
    public void onSuccess(JSONObject data) throws Exception {
        owner.onAccountLoaded(data);
        // This is posted to the current thread's looper, so completion runs after this callback
        // returns; an exception from onAccountLoaded skips it.
        new Handler().post(new RefreshCompleteOnSuccess(this));

    }

    @Override
    public void onError(int code, String message) {
        new Handler().post(new RefreshCompleteOnFailure(this));
        owner.handleError(code, message);
    }
}
