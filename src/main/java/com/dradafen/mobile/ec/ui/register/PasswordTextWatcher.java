/*
 * Watches the password field of RegisterSetLoginPasswordActivity and, on each change, updates the
 * confirm button and the clear button to match the new text.
 */
package com.dradafen.mobile.ec.ui.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dradafen.mobile.ec.ui.R;

class PasswordTextWatcher implements TextWatcher {
	
	final RegisterSetLoginPasswordActivity activity;
	
	PasswordTextWatcher(RegisterSetLoginPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Six or more characters enable the confirm button with its active background; for example
		// 'abc12' (5 characters) leaves it disabled and greyed, while 'abc123' enables it.
		if (s.toString().length() >= 6) {
			activity.sureButton.setBackgroundResource(R.drawable.public_bt_selector);
			activity.sureButton.setEnabled(true);
		} else {
			activity.sureButton.setBackgroundResource(R.drawable.public_btn_disable);
			activity.sureButton.setEnabled(false);
		}
		if (s.length() > 0) {
			activity.clearButton.setVisibility(View.VISIBLE);
		} else {
			activity.clearButton.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void afterTextChanged(Editable s) {
	}
	
}
