/*
 * Network callback for the bank-card options screen. On success it ignores the response body and
 * reloads the activity's account state; on failure it shows the server's message as a short toast.
 */
package com.dradafen.mobile.ec.ui.security;

import android.widget.Toast;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.util.ToastUtil;

import org.json.JSONObject;

class BankcardSecurityOptionRefreshCallback implements DataCallback {

    final BankcardSecurityOptionActivity activity;

    BankcardSecurityOptionRefreshCallback(BankcardSecurityOptionActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) throws Exception {
        activity.reloadAccountState();
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.showToast(activity, msg, Toast.LENGTH_SHORT);
    }
}
