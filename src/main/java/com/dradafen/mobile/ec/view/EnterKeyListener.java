/*
 * Key listener on the InviterDialog name field that hides the soft keyboard when Enter or the
 * D-pad center key goes down.
 */
package com.dradafen.mobile.ec.view;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

import com.dradafen.mobile.ec.util.ToastUtil;

class EnterKeyListener implements OnKeyListener {

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only ACTION_DOWN is handled, so one press acts once; the matching ACTION_UP returns
		// false.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
			try {
				ToastUtil.closeKeyboard(this.dialog.activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// True consumes the key even when closing the keyboard failed; nothing is submitted
			// from here.
			return true;
		}
		return false;
	}

	EnterKeyListener(InviterDialog dialog) {
		this.dialog = dialog;
	}

	final InviterDialog dialog;
}
