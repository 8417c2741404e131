/*
 * Mirrors the step-three trade-password length in six dot images. Each length fills the dot at its
 * own position and clears the next one, so typing or deleting one character at a time keeps the
 * dots in step.
 */
package com.dradafen.mobile.ec.ui.security;

import android.text.Editable;
import android.text.TextWatcher;

import com.dradafen.mobile.ec.ui.R;

/**
 * 交易密码输入监听，按已输入位数更新圆点显示
 */
class ModifyTradePwdStepThreeTextWatcher implements TextWatcher{

	final ModifyTradePwdStepThreeActivity activity;

	ModifyTradePwdStepThreeTextWatcher(ModifyTradePwdStepThreeActivity activity){
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The length is measured after trim, so leading or trailing spaces are not counted.
		int length = s.toString().trim().length();
		// Length 0 only clears the first dot, because going from 1 to 0 follows a state in which
		// the later dots were already cleared.
		if (length == 0) {
			activity.num1Image.setImageResource(android.R.color.transparent);
		} else if (length == 1) {
			activity.num1Image.setImageResource(R.drawable.circle);
			activity.num2Image.setImageResource(android.R.color.transparent);
		} else if (length == 2) {
			activity.num2Image.setImageResource(R.drawable.circle);
			activity.num3Image.setImageResource(android.R.color.transparent);
		} else if (length == 3) {
			activity.num3Image.setImageResource(R.drawable.circle);
			activity.num4Image.setImageResource(android.R.color.transparent);
		} else if (length == 4) {
			activity.num4Image.setImageResource(R.drawable.circle);
			activity.num5Image.setImageResource(android.R.color.transparent);
		} else if (length == 5) {
			activity.num5Image.setImageResource(R.drawable.circle);
			activity.num6Image.setImageResource(android.R.color.transparent);
		} else if (length == 6) {
			activity.num6Image.setImageResource(R.drawable.circle);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
