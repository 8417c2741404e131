/*
 * Closes the BaseActivity given at construction whenever it receives a broadcast; the filter it is
 * registered with decides which broadcasts reach it.
 */
package com.dradafen.mobile.ec.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishActivityReceiver extends BroadcastReceiver {

    final BaseActivity activity;

    FinishActivityReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Any broadcast finishes the activity.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
