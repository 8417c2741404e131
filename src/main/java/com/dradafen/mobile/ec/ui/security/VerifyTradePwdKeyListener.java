/*
 * On a key-down of Enter or the D-pad centre, closes the soft keyboard and consumes the event;
 * every other key or action returns false and is passed on.
 */
package com.dradafen.mobile.ec.ui.security;

import android.view.KeyEvent;
import android.view.View;

import com.dradafen.mobile.ec.util.ToastUtil;

/**
 * 密码输入完成（回车键）事件监听
 */
class VerifyTradePwdKeyListener implements View.OnKeyListener{

	final VerifyTradePwdActivity activity;

	VerifyTradePwdKeyListener(VerifyTradePwdActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER
				|| keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
			// If closing the keyboard throws, the stack trace is printed and the key is still
			// reported as handled.
			try {
				ToastUtil.closeKeyboard(activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			handled = true;
		}
		return handled;
	}
}
