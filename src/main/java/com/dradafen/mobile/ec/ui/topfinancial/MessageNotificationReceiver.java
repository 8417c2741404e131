/*
 * Broadcast receiver held by the home fragment. On any intent it receives, it logs a debug line
 * and has the fragment refresh its new-item flags; it never checks the intent's action.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 消息通知广播接收器
 */
class MessageNotificationReceiver extends BroadcastReceiver {
    final TopFinancialHomeNew home;

    MessageNotificationReceiver(TopFinancialHomeNew home) {
        this.home = home;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("NotificationInfoManager", "intent_filter_message_notification got");
        home.updateNewFlags();
    }
}
