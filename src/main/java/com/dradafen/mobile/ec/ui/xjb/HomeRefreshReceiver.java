/*
 * Broadcast receiver that makes the home fragment update its account button whenever a broadcast
 * arrives with a non-null context.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HomeRefreshReceiver extends BroadcastReceiver {
    final XJBHomeLoggedIn owner;

    HomeRefreshReceiver(XJBHomeLoggedIn fragment) {
        this.owner = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null) {
            owner.updateAccountButton();

        }

    }
}
