/*
 * Broadcast receiver bound to a MainActivity. For every broadcast it receives, it ignores the
 * intent and refreshes the activity's pending flags.
 */
package com.dradafen.mobile.ec.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainActivityReceiver extends BroadcastReceiver {

    final MainActivity activity;

    MainActivityReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.updatePendingFlags();
    }
}
