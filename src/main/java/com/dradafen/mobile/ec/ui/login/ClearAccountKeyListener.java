/*
 * Makes the delete key clear the whole account field while it shows a masked account, because
 * masked text cannot be edited one character at a time.
 */
package com.dradafen.mobile.ec.ui.login;

import android.view.KeyEvent;
import android.view.View;

class ClearAccountKeyListener implements View.OnKeyListener {
	final LoginActivity activity;

	ClearAccountKeyListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		/* 如果键盘输入是backDel */
		if (keyCode == KeyEvent.KEYCODE_DEL) {
			// Only the first key event on masked text clears it; later events see no '*' and fall
			// through.
			if (activity.accountInput.getText().toString().contains("*")) {
				activity.accountInput.setText("");
				return true;
			}
		}

		return false;
	}
}
