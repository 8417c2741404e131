/*
 * On any broadcast, puts a BaseListFragment back to state 0, the same value ListHandler sets on
 * message 6, and reruns its initData.
 */
package com.dradafen.mobile.ec.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dradafen.mobile.ec.json.ApiException;

class ListUpdateReceiver extends BroadcastReceiver {

    final BaseListFragment fragment;

    ListUpdateReceiver(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // state is reset to 0 before the data is loaded again.
        fragment.state = 0;
        // An ApiException is printed and dropped, since onReceive declares none.
        try {
            fragment.initData();
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }
}
