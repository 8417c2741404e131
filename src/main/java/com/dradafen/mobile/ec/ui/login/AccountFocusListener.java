/*
 * Watches focus on the saved-account drop-down that LoginActivity builds. When the drop-down loses
 * focus, it schedules the history checkbox to be unchecked.
 */
package com.dradafen.mobile.ec.ui.login;

import android.os.Handler;
import android.view.View;

class AccountFocusListener implements View.OnFocusChangeListener {
	final LoginActivity activity;

	AccountFocusListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// 失去焦点时，延迟取消勾选历史帐号下拉框
		if (!hasFocus) {
			Handler handler = new Handler();
			// The uncheck runs about 100 ms later on this thread's looper, after the current focus
			// change has finished.
			handler.postDelayed(new UncheckHistoryRunnable(this), 100);
		}
	}

}
