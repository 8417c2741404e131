/*
 * Mirrors the trade-password length in six dot images on the verification screen. For lengths 1 to
 * 5, each change fills the dot at that position and clears the one after it, so single keystrokes
 * forward or back keep the count right.
 */
package com.dradafen.mobile.ec.ui.security;

import android.text.Editable;
import android.text.TextWatcher;

import com.dradafen.mobile.ec.ui.R;

/**
 * 交易密码输入监听，按已输入位数更新圆点显示
 */
class VerifyTradePwdTextWatcher implements TextWatcher{

	final VerifyTradePwdActivity activity;

	VerifyTradePwdTextWatcher(VerifyTradePwdActivity activity){
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Trimming first means surrounding spaces never fill a dot.
		int length = s.toString().trim().length();
		// Only dot 1 is cleared, since reaching 0 means passing through length 1, which already
		// cleared dot 2.
		if (length == 0) {
			activity.digit1Image.setImageResource(android.R.color.transparent);
		} else if (length == 1) {
			activity.digit1Image.setImageResource(R.drawable.circle);
			activity.digit2Image.setImageResource(android.R.color.transparent);
		} else if (length == 2) {
			activity.digit2Image.setImageResource(R.drawable.circle);
			activity.digit3Image.setImageResource(android.R.color.transparent);
		} else if (length == 3) {
			activity.digit3Image.setImageResource(R.drawable.circle);
			activity.digit4Image.setImageResource(android.R.color.transparent);
		} else if (length == 4) {
			activity.digit4Image.setImageResource(R.drawable.circle);
			activity.digit5Image.setImageResource(android.R.color.transparent);
		} else if (length == 5) {
			activity.digit5Image.setImageResource(R.drawable.circle);
			activity.digit6Image.setImageResource(android.R.color.transparent);
		} else if (length == 6) {
			activity.digit6Image.setImageResource(R.drawable.circle);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
