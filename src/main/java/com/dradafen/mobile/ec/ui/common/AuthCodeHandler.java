/*
 * Drives the resend button from countdown messages whose what field is the number of seconds left.
 * Every value except 1 shows that number before the resend suffix. The message with what 1 ends
 * the countdown.
 */
package com.dradafen.mobile.ec.ui.common;

import android.os.Handler;
import android.os.Message;

import com.dradafen.mobile.ec.ui.R;

class AuthCodeHandler extends Handler {

	/** Activity接口 */
	final EnterAuthCodeActivity activity;

	AuthCodeHandler(EnterAuthCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Value 1 is the last tick, so the label never shows 1: it goes straight back to the
		// title, the clickable background and resendAvailable set to true.
		if (msg.what == 1) {
			activity.resendButton.setText(activity.getString(R.string.enter_authcode_btn_title));
			activity.resendButton.setBackgroundResource(R.drawable.function_resend_selector);
			activity.resendAvailable = true;
		} else {
			activity.resendButton.setText(msg.what + activity.getString(R.string.enter_authcode_btn_resend));
		}
	}
}
