/*
 * Closes the soft keyboard on an Enter or D-pad centre key-down and consumes that event; every
 * other key or action returns false and passes on.
 */
package com.dradafen.mobile.ec.ui.security;

import android.view.KeyEvent;
import android.view.View;

import com.dradafen.mobile.ec.util.ToastUtil;

/**
 * 密码输入完成（回车键）事件监听
 */
class ModifyTradePwdStepThreeKeyListener implements View.OnKeyListener{

	final ModifyTradePwdStepThreeActivity activity;

	ModifyTradePwdStepThreeKeyListener(ModifyTradePwdStepThreeActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handled = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER
				|| keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
			// A closeKeyboard failure is only logged; the key still counts as handled.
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
