/*
 * Submits the trade-password dialog when Enter or the D-pad center key is pressed.
 */
package com.dradafen.mobile.ec.view;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

/**
 * 输入交易密码后按回车提交
 */
class PasswordKeyListener implements OnKeyListener {

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key-down event triggers, so one press submits once, not again on key-up.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
			try {
				this.dialog.submitPassword();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Returns true and consumes the key even when submitPassword throws; the exception is
			// only printed.
			return true;
		}
		return false;
	}

	PasswordKeyListener(TradePasswordDialog dialog) {
		this.dialog = dialog;
	}

	final TradePasswordDialog dialog;
}
