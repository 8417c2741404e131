/*
 * Switches the password field of RegisterSetLoginPasswordActivity between hidden and visible text,
 * following the show-password check box.
 */
package com.dradafen.mobile.ec.ui.register;

import android.text.InputType;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	
	final RegisterSetLoginPasswordActivity activity;
	
	PasswordVisibilityListener(RegisterSetLoginPasswordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// Both input types keep TYPE_CLASS_TEXT; only the variation flag changes, from hidden
			// password to visible password.
			activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}
	
}
