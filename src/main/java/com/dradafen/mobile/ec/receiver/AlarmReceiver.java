/*
 * Handles an alarm broadcast by asking the server for new messages and turning each returned
 * message into a notification. onReceive keeps the Context in a field and posts the encoded user
 * id only when a network is connected. It hands over a MessageCallback, which calls
 * showNotification for each message. showNotification uses that stored Context, so it must run
 * after onReceive on the same instance.
 */
package com.dradafen.mobile.ec.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.dradafen.mobile.ec.bean.MessageInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.AppInfoUtil;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * A static counter shared by every instance. Each notification takes the current value and
     * increments it, so notification ids and request codes differ within the process.
     */
    private static int NOTIFICATION_ID = 1;
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {

        this.context = context;

        Map<String, Object> params = new HashMap<String, Object>();
        String uid = PreferencesHelper.getStringPreference(context, "preferences_idno");
        params.put("uid", AppInfoUtil.encodeUid(context, uid));
        // With no connection the broadcast ends here and no request is made.
        if (ToastUtil.isNetworkConnected(context)) {
            ApiClient.httpPostLog(context, "services/message/new_message_push", params, false, new MessageCallback(this));
        }
    }

    final void showNotification(MessageInfo info){
        Intent intent = new Intent(context, MainActivity.class);
        if(!TextUtils.isEmpty(info.getUrl())){
            // The URL reaches MainActivity under PARAM_URI only when it is non-empty.
            intent.putExtra("PARAM_URI", info.getUrl());
        }
        // Needed because the activity is started from a receiver's Context, which has no task of
        // its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int notificationId = NOTIFICATION_ID++;
        // A distinct request code for each notification keeps FLAG_CANCEL_CURRENT from cancelling
        // the intents of notifications already shown.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
       builder.setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.logo)
                .setAutoCancel(true)
                .setContentTitle("消息提醒")
                .setContentText(info.getContent());
        final Notification notification = builder.build();
        notifyManager.notify(notificationId, notification);
    }
}
