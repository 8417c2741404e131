/*
 * Toggles the phone number icon as the phone field gains or loses focus, judging emptiness after
 * trimming and removing spaces.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.view.View;

import com.dradafen.mobile.ec.ui.R;

class PhoneNumberFocusListener implements View.OnFocusChangeListener {

	final CardBindActivity activity;

	PhoneNumberFocusListener(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {

		// While focused, the icon shows only for an empty field; unfocused, only for a non-empty
		// one such as "138 0000".
		if (hasFocus) {
			activity.findViewById(R.id.bind_card_phonenumber_iv).setVisibility(activity.phoneEdit.getText().toString().trim().replaceAll(" ", "").length() > 0 ? View.GONE : View.VISIBLE);
		} else {
			activity.findViewById(R.id.bind_card_phonenumber_iv).setVisibility(activity.phoneEdit.getText().toString().trim().replaceAll(" ", "").length() > 0 ? View.VISIBLE : View.GONE);
		}
		
	}
}
