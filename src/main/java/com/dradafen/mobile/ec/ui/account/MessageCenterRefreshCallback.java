/*
 * Finishes a message-center request: on success the response body is ignored and the fragment's
 * bottom bar is dismissed, while errors are passed to the fragment's handleFragmentError.
 */
package com.dradafen.mobile.ec.ui.account;

import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class MessageCenterRefreshCallback implements DataCallback {
    final MessageCenterFragment fragment;

    MessageCenterRefreshCallback(MessageCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject obj) throws Exception {
        this.fragment.dismissBottomBar();
    }

    @Override
    public void onError(int errcode, String errmsg) {
        this.fragment.handleFragmentError(errcode, errmsg);
    }
}
