/*
 * Handler for MainActivity messages. A message with what 0 animates the tab indicator to tab 0.
 * Every message, including code 0, is then passed on to the base Handler.
 */
package com.dradafen.mobile.ec.ui;

import android.os.Handler;
import android.os.Message;

class MainActivityHandler extends Handler {

    final MainActivity activity;

    MainActivityHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.animateTabIndicator(0);
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
