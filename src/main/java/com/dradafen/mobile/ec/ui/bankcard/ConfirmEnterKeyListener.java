/*
 * Key listener for the trade-password confirmation screen that turns Enter or D-pad centre into
 * closing the soft keyboard.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.view.KeyEvent;
import android.view.View;

import com.dradafen.mobile.ec.util.ToastUtil;

/**
 * 确认交易密码，回车键监听
 */
class ConfirmEnterKeyListener implements View.OnKeyListener {

	private final SetTradePasswordConfirmActivity activity;

	ConfirmEnterKeyListener(SetTradePasswordConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only key-down is handled, so the matching key-up returns false.
		if(event.getAction() == KeyEvent.ACTION_DOWN) {
			if(keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
				try {
					ToastUtil.closeKeyboard(activity);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Returning true consumes the key, so the field never receives the Enter.
				return true;
			}
		}
		return false;
	}

}
