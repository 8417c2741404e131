/*
 * Network callback that ignores the response body and reloads the options activity's account state
 * on success. On failure it shows the message as a short toast, the same as the refresh callback.
 */
package com.dradafen.mobile.ec.ui.security;

import android.widget.Toast;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.util.ToastUtil;

import org.json.JSONObject;

class BankcardSecurityOptionRetryCallback implements DataCallback {

	final BankcardSecurityOptionActivity activity;

	BankcardSecurityOptionRetryCallback(BankcardSecurityOptionActivity activity){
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
