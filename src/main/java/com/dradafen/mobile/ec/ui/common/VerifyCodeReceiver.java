/*
 * Receives a broadcast carrying "param_intent_verify_code" and copies a non-empty code into the
 * activity's auth code input. Setting the text triggers AuthCodeWatcher, which enables the confirm
 * button. Broadcasts with an empty or missing code are ignored.
 */
package com.dradafen.mobile.ec.ui.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class VerifyCodeReceiver extends BroadcastReceiver {

	/**
	 * Activity接口
	 */
	final EnterAuthCodeActivity activity;

	VerifyCodeReceiver(EnterAuthCodeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String verifyCode = intent.getStringExtra("param_intent_verify_code");
		if (!TextUtils.isEmpty(verifyCode)) {
			activity.authCodeInput.setText(verifyCode);
		}
	}
}
