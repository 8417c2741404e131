/*
 * Receives the reply to NotificationInfoManager.requestCheck. On success it marks checkStatus 3,
 * maps the JSON to a Version and saves its pending work through PreferencesHelper. When context is
 * non-null, it then broadcasts intent_filter_message_notification locally. On error it resets
 * checkStatus to 1, so the next pending-info query asks again.
 */
package com.dradafen.mobile.ec.data;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.dradafen.mobile.ec.bean.Version;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.util.PreferencesHelper;

import org.json.JSONObject;

class CheckCallback implements DataCallback {
    final NotificationInfoManager manager;
    final Context context;

    CheckCallback(NotificationInfoManager notificationInfoManager, Context context) {
        manager = notificationInfoManager;
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject data) throws Exception {
        // Set before parsing, so a throw below still leaves 3 and getPendingInfoCount does not
        // request the check again.
        manager.checkStatus = 3;
        Version version = (Version) JsonMapper.fromJsonObject(data, Version.class);
        PreferencesHelper.savePendingWork(context, version.getPendingWork(), false);
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("intent_filter_message_notification"));
            Log.d("NotificationInfoManager", "intent_filter_message_notification system");
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        manager.checkStatus = 1;
    }
}
