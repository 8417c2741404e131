/*
 * Routes the logged-in home account request's result back to the home screen: the JSON goes to
 * onAccountLoaded and any error code and message go to handleError unchanged.
 */
package com.dradafen.mobile.ec.ui.xjb;

import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

/**
 * @see XJBHomeLoggedIn
 */
class HomeLoggedInCallback implements DataCallback {

    final XJBHomeLoggedIn home;

    HomeLoggedInCallback(XJBHomeLoggedIn home) {
        this.home = home;
    }

	@Override
	public void onSuccess(JSONObject json) throws Exception {
		home.onAccountLoaded(json);
	}

	@Override
	public void onError(int errcode, String errmsg) {
		home.handleError(errcode, errmsg);
	}

}
