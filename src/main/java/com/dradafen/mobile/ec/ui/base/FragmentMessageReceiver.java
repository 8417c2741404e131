/*
 * Re-runs a BaseFragment's initData when a broadcast carries 2 under param_intent_message_code;
 * other codes are ignored.
 */
package com.dradafen.mobile.ec.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dradafen.mobile.ec.json.ApiException;

class FragmentMessageReceiver extends BroadcastReceiver {

    final BaseFragment fragment;

    FragmentMessageReceiver(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // An intent without this extra reads as -1 and does nothing; an ApiException is only
            // printed, because onReceive cannot declare it.
            int code = intent.getIntExtra("param_intent_message_code", -1);
            if (code == 2) {
                fragment.initData();
            }
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
