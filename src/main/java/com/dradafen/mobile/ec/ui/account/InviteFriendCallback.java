/*
 * Receives the invite-friend response, maps the whole JSON object onto an InviteFriendinfo bean
 * and hands it to the activity for display; failures go to the activity's handleErrorCode with the
 * server code and message.
 */
package com.dradafen.mobile.ec.ui.account;

import com.dradafen.mobile.ec.bean.InviteFriendinfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import org.json.JSONObject;

class InviteFriendCallback implements DataCallback {
    final InviteFriendActivity activity;

    InviteFriendCallback(InviteFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject obj) throws Exception {
        InviteFriendinfo info = (InviteFriendinfo) JsonMapper.fromJsonObject(obj, InviteFriendinfo.class);
        this.activity.showInviteInfo(info);
    }

    @Override
    public void onError(int errcode, String errmsg) {
        this.activity.handleErrorCode(errcode, errmsg);
    }
}
