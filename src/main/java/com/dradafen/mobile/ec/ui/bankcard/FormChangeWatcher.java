/*
 * Text watcher for the bind-card form that recomputes the submit button state on every change. Its
 * before and after hooks are empty.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 添加银行卡，输入监听
 */
class FormChangeWatcher implements TextWatcher {

	private final CardBindActivity activity;

	FormChangeWatcher(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
		activity.updateSubmitState();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
