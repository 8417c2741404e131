/*
 * Request callback for the success screen that does nothing with a successful response and passes
 * any error code and message on to the activity's handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.common;

import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class EmptySuccessCallback implements DataCallback {
    final UserOperationSucceedActivity activity;

    EmptySuccessCallback(UserOperationSucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject arg0) throws Exception {
    }

    @Override
    public void onError(int errorCode, String message) {
        activity.handleErrorCode(errorCode,message);
    }
}
