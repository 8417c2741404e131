/*
 * Watches the auth code input and keeps the confirm button enabled only while the field holds at
 * least one character. beforeTextChanged and afterTextChanged do nothing.
 */
package com.dradafen.mobile.ec.ui.common;

import android.text.Editable;
import android.text.TextWatcher;

class AuthCodeWatcher implements TextWatcher {

	/** Activity接口 */
	final EnterAuthCodeActivity activity;

	AuthCodeWatcher(EnterAuthCodeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
		// The text colour is white in both branches. Only the enabled state follows whether the
		// input is empty.
		if (cs.length() > 0) {
			activity.sureButton.setTextColor(activity.getResources().getColor(android.R.color.white));
			activity.sureButton.setEnabled(true);
		} else {
			activity.sureButton.setTextColor(activity.getResources().getColor(android.R.color.white));
			activity.sureButton.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
	}

	@Override
	public void afterTextChanged(Editable edit) {
	}
}
