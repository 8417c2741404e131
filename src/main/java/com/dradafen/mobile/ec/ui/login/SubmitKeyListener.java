/*
 * Pressing Enter or the D-pad centre in the password field submits the login form.
 */
package com.dradafen.mobile.ec.ui.login;

import android.view.KeyEvent;
import android.view.View;

class SubmitKeyListener implements View.OnKeyListener {
	final LoginActivity activity;

	SubmitKeyListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		/* 如果键盘输入是Enter */
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
			try {
				activity.login();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
		return false;
	}
}
