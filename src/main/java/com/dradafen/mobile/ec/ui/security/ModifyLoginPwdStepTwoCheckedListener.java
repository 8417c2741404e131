/*
 * Shows or masks the new login password as the checkbox toggles, by swapping the input type of the
 * activity's password field.
 */
package com.dradafen.mobile.ec.ui.security;

import android.text.InputType;
import android.widget.CompoundButton;

class ModifyLoginPwdStepTwoCheckedListener implements CompoundButton.OnCheckedChangeListener{

	final ModifyLoginPwdStepTwoActivity activity;

	ModifyLoginPwdStepTwoCheckedListener(ModifyLoginPwdStepTwoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			// The password variation is combined with TYPE_CLASS_TEXT so the field masks its
			// characters again.
			activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}
}
