/*
 * Routes a data request's outcome to the details activity: success passes the response's "info"
 * and "serialNo" strings to the confirm dialog, and failure passes the code and message to its
 * error handler.
 */
package com.dradafen.mobile.ec.ui.dqb;

import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class ProductDetailsCallback implements DataCallback {
    final DQBProductDetailsActivity activity;

    ProductDetailsCallback(DQBProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject rs) throws Exception {
        activity.showConfirmDialog(rs.getString("info"), rs.getString("serialNo"));
    }

    @Override
    public void onError(int errorCode, String errMsg) {
        activity.handleErrorCode(errorCode, errMsg);
    }
}
