/*
 * Checks the phone number when the next button is tapped: it closes the keyboard, strips spaces,
 * then shows an invalid-number toast or opens the activity's popup.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.view.View;
import android.widget.Toast;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.RegexValidator;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PhoneNumberNextClickListener implements View.OnClickListener {

	final CardBindActivity activity;

	PhoneNumberNextClickListener(CardBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		ToastUtil.closeKeyboard(activity);
		// Spaces are removed first, so "138 0013 8000" is validated as "13800138000".
		if (!RegexValidator.isPhoneNumber(activity.phoneEdit.getText().toString().trim().replaceAll(" ", ""))) {
			ToastUtil.showToast(activity, R.string.bind_card_invalid_phonenumber, Toast.LENGTH_LONG);
		} else {
			activity.showPopup();
		}

	}
}
