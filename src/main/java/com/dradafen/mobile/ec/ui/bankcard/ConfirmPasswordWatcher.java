/*
 * Shows the confirmation password length as up to six filled dots, ivNum1 to ivNum6. On every
 * change it also stores the trimmed text in the activity's inputPassword field.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.text.Editable;
import android.text.TextWatcher;

import com.dradafen.mobile.ec.ui.R;

/**
 * 确认交易密码，密码输入监听
 */
class ConfirmPasswordWatcher implements TextWatcher {

	private final SetTradePasswordConfirmActivity activity;

	ConfirmPasswordWatcher(SetTradePasswordConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The text is trimmed, so spaces at either end do not count toward the length.
		activity.inputPassword = s.toString().trim();
		int pwLength = activity.inputPassword.length();
		if (pwLength == 0) {
			// Only ivNum1 is cleared at length 0. The other dots rely on each shorter length
			// having already cleared the dot above it.
			activity.ivNum1.setImageResource(android.R.color.transparent);
		} else if (pwLength == 1) {
			// Length n fills dot n and clears dot n+1. For example, going from 3 characters to 2
			// clears ivNum3 and keeps ivNum2 filled.
			activity.ivNum1.setImageResource(R.drawable.circle);
			activity.ivNum2.setImageResource(android.R.color.transparent);
		} else if (pwLength == 2) {
			activity.ivNum2.setImageResource(R.drawable.circle);
			activity.ivNum3.setImageResource(android.R.color.transparent);
		} else if (pwLength == 3) {
			activity.ivNum3.setImageResource(R.drawable.circle);
			activity.ivNum4.setImageResource(android.R.color.transparent);
		} else if (pwLength == 4) {
			activity.ivNum4.setImageResource(R.drawable.circle);
			activity.ivNum5.setImageResource(android.R.color.transparent);
		} else if (pwLength == 5) {
			activity.ivNum5.setImageResource(R.drawable.circle);
			activity.ivNum6.setImageResource(android.R.color.transparent);
		} else if (pwLength == 6) {
			// Lengths above six leave the dots unchanged.
			activity.ivNum6.setImageResource(R.drawable.circle);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
