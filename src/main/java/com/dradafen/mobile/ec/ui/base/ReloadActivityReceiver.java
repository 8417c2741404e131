package com.dradafen.mobile.ec.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dradafen.mobile.ec.json.ApiException;

class ReloadActivityReceiver extends BroadcastReceiver {

    final BaseActivity activity;

    ReloadActivityReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // onReceive cannot throw a checked exception, so an ApiException from initData is only
        // printed and the receiver returns normally.
        try {
            activity.initData();
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
