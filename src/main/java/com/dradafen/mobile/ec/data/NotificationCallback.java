/*
 * Receives the reply to NotificationInfoManager.requestNotification: on success it stores the
 * JSON, mapped to a Notification by Gson, in the manager, broadcasts
 * intent_filter_message_notification locally and sets notificationStatus to 3; on error it sets 1
 * so the next count query requests again.
 */
package com.dradafen.mobile.ec.data;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.gson.Gson;
import com.dradafen.mobile.ec.bean.Notification;
import com.dradafen.mobile.ec.config.DataCallback;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

class NotificationCallback implements DataCallback {
    final NotificationInfoManager manager;
    final Context context;

    NotificationCallback(NotificationInfoManager notificationInfoManager, Context context) {
        manager = notificationInfoManager;
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject data) throws Exception {
        // The test holds for any non-null data, since data is declared JSONObject, so the
        // instrumented toString produces the text Gson parses.
        manager.notification = new Gson().fromJson(!(data instanceof JSONObject) ? data.toString()
                : NBSJSONObjectInstrumentation.toString(data), Notification.class);
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("intent_filter_message_notification"));
            Log.d("NotificationInfoManager", "intent_filter_message_notification user");
        }
        manager.notificationStatus = 3;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        manager.notificationStatus = 1;
    }
}
