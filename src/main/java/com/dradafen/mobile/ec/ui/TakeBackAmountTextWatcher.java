/*
 * Validates the take-back amount on each text change and then recolors the tip.
 */
package com.dradafen.mobile.ec.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class TakeBackAmountTextWatcher implements TextWatcher {

	final TakeBackActivity activity;

	TakeBackAmountTextWatcher(TakeBackActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable arg0) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Commas are stripped, so "1,000.5" parses as 1000.5. A lone "." becomes "0." (0.0)
		// because "." alone would make parseDouble throw. Empty input skips validation but still
		// updates the tip color.
		String amount = s.toString().trim().replaceAll(",", "");
		if (!TextUtils.isEmpty(amount)) {
			if (amount.length() == 1 && ".".equals(amount)) {
				amount = "0.";
			}
			activity.validateAmount(Double.parseDouble(amount));
		}
		activity.updateTipColor();
	}

}
