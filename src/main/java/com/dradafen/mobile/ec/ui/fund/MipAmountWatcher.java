/*
 * On each text change, recomputes the preset fields of the create screen for setup modes "1" and
 * "2". Any other mode leaves every field untouched.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.text.Editable;
import android.text.TextWatcher;

import com.dradafen.mobile.ec.util.FormatUtils;

class MipAmountWatcher implements TextWatcher {
	final FundMipCreateActivity activity;

	MipAmountWatcher(FundMipCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		// Mode "1" fixes the indices at 0.5 and 4.0 and locks all four preset fields. With
		// minMipAmount 1000 and the text "5,000", the comma is stripped, the high field gets 10000
		// (double the amount) and the low field gets 1000 (a fifth).
		if ("1".equals(activity.mipSetup)) {
			activity.icIndexEt.setText("0.5");
			activity.dcrIndexEt.setText("4.0");

			activity.icIndexEt.setEnabled(false);
			activity.dcrIndexEt.setEnabled(false);
			activity.hMipAmtEt.setEnabled(false);
			activity.lMipAmtEt.setEnabled(false);

			// An empty field or a lone "." is skipped, so parseDouble is not given text with no
			// digits.
			if (activity.moneyEt.getText().toString().length() > 0 && !".".equals(activity.moneyEt.getText().toString().trim())) {
				double money = Double.parseDouble(activity.moneyEt.getText().toString().trim().replace(",", ""));
				if (money >= activity.minMipAmount) {
					activity.hMipAmtEt.setText(FormatUtils.formatGroupedMoney(money * 2));
					// The low amount never drops below 200: an amount of 800 gives 0.2*800=160, so
					// "200" is shown.
					if (0.2 * money >= 200) {
						activity.lMipAmtEt.setText(FormatUtils.formatGroupedMoney(money * 0.2));
					} else {
						activity.lMipAmtEt.setText("200");
					}
				} else {
					// Below the minimum, both fields show minMipAmount itself.
					activity.hMipAmtEt.setText(activity.minMipAmount + "");
					activity.lMipAmtEt.setText(activity.minMipAmount + "");
				}
			}
		}
		// Mode "2" differs only in the indices 14.5 and 0.5 and a high factor of 1.9, so 5000
		// gives 9500.
		if ("2".equals(activity.mipSetup)) {
			activity.icIndexEt.setText("14.5");
			activity.dcrIndexEt.setText("0.5");

			activity.icIndexEt.setEnabled(false);
			activity.dcrIndexEt.setEnabled(false);
			activity.hMipAmtEt.setEnabled(false);
			activity.lMipAmtEt.setEnabled(false);

			if (activity.moneyEt.getText().toString().length() > 0 && !".".equals(activity.moneyEt.getText().toString().trim())) {
				double money = Double.parseDouble(activity.moneyEt.getText().toString().trim().replace(",", ""));
				if (money >= activity.minMipAmount) {
					activity.hMipAmtEt.setText(FormatUtils.formatGroupedMoney(money * 1.9));
					if (0.2 * money >= 200) {
						activity.lMipAmtEt.setText(FormatUtils.formatGroupedMoney(money * 0.2));
					} else {
						activity.lMipAmtEt.setText("200");
					}
				} else {
					activity.hMipAmtEt.setText(activity.minMipAmount + "");
					activity.lMipAmtEt.setText(activity.minMipAmount + "");
				}
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
