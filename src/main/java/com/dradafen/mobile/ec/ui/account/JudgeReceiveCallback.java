/*
 * Stores the card-status response on JudgeReceiveActivity and starts the first step with its
 * serial number; errors go to handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.account;

import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class JudgeReceiveCallback implements DataCallback {
    final JudgeReceiveActivity activity;

    JudgeReceiveCallback(JudgeReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject obj) throws Exception {
        // Assigned before serialNo is read, so cardStatus is set even when getString throws.
        activity.cardStatus = obj;
        String serialNo = obj.getString("serialNo");
        // serialNo from the response is passed on to start the first step.
        activity.startFirstStep(serialNo);
    }

    @Override
    public void onError(int errcode, String errmsg) {
        activity.handleErrorCode(errcode, errmsg);
    }
}
