/*
 * Shows the length of the trade password being typed as up to six filled dots, num1 to num6, on
 * SetTradePasswordActivity.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.text.Editable;
import android.text.TextWatcher;

import com.dradafen.mobile.ec.ui.R;

/**
 * 设置交易密码，密码输入监听
 */
class PasswordDigitWatcher implements TextWatcher {

	private final SetTradePasswordActivity activity;

	PasswordDigitWatcher(SetTradePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Length counts the trimmed text, so spaces at either end are ignored.
		int pwLength = s.toString().trim().length();
		if (pwLength == 0) {
			// Only num1 is cleared at length 0. The others rely on each shorter length having
			// cleared the dot above it.
			activity.num1.setImageResource(android.R.color.transparent);
		} else if (pwLength == 1) {
			// Length n fills dot n and clears dot n+1. For example, going from 4 characters to 3
			// clears num4 and keeps num3 filled.
			activity.num1.setImageResource(R.drawable.circle);
			activity.num2.setImageResource(android.R.color.transparent);
		} else if (pwLength == 2) {
			activity.num2.setImageResource(R.drawable.circle);
			activity.num3.setImageResource(android.R.color.transparent);
		} else if (pwLength == 3) {
			activity.num3.setImageResource(R.drawable.circle);
			activity.num4.setImageResource(android.R.color.transparent);
		} else if (pwLength == 4) {
			activity.num4.setImageResource(R.drawable.circle);
			activity.num5.setImageResource(android.R.color.transparent);
		} else if (pwLength == 5) {
			activity.num5.setImageResource(R.drawable.circle);
			activity.num6.setImageResource(android.R.color.transparent);
		} else if (pwLength == 6) {
			// Lengths above six leave the dots unchanged.
			activity.num6.setImageResource(R.drawable.circle);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
