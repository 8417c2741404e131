/*
 * Keeps the step-two buttons in line with the typed password. The confirm button gets the active
 * background and is enabled from six characters up. The clear button shows whenever any text is
 * present.
 */
package com.dradafen.mobile.ec.ui.security;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dradafen.mobile.ec.ui.R;

class ModifyLoginPwdStepTwoTextWatcher implements TextWatcher{

	final ModifyLoginPwdStepTwoActivity activity;

	ModifyLoginPwdStepTwoTextWatcher(ModifyLoginPwdStepTwoActivity activity){
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String password = s.toString();
		// Six is the minimum: 5 characters leave confirm disabled with the disabled drawable,
		// while 6 or 20 enable it; no upper limit is checked here.
		if (password.length() >= 6) {
			activity.sureButton.setBackgroundResource(R.drawable.public_bt_selector);
			activity.sureButton.setEnabled(true);
		} else {
			activity.sureButton.setBackgroundResource(R.drawable.public_btn_disable);
			activity.sureButton.setEnabled(false);
		}

		// Any single character, even a space, makes the clear button visible.
		if(s.length() > 0){
			activity.clearButton.setVisibility(View.VISIBLE);
		} else{
			activity.clearButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
