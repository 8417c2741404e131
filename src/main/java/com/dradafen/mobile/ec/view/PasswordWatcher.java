/*
 * Mirrors the trade-password field into the dialog. Each text change stores the full text as the
 * dialog's password and fills one dot per entered character across six image views.
 */
package com.dradafen.mobile.ec.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.dradafen.mobile.ec.ui.R;

/**
 * 交易密码输入监听：记下输入的密码，并按已输入位数更新六个圆点
 */
class PasswordWatcher implements TextWatcher {

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The password is stored untrimmed, while the dot count uses the trimmed length.
		this.dialog.password = s.toString();
		int length = s.toString().trim().length();
		// Example: length 3 shows dots on views 1–3 and clears views 4–6. Lengths over six still
		// show six dots.
		this.dialog.digit1View.setImageResource(length > 0 ? R.drawable.circle : android.R.color.transparent);
		this.dialog.digit2View.setImageResource(length > 1 ? R.drawable.circle : android.R.color.transparent);
		this.dialog.digit3View.setImageResource(length > 2 ? R.drawable.circle : android.R.color.transparent);
		this.dialog.digit4View.setImageResource(length > 3 ? R.drawable.circle : android.R.color.transparent);
		this.dialog.digit5View.setImageResource(length > 4 ? R.drawable.circle : android.R.color.transparent);
		this.dialog.digit6View.setImageResource(length > 5 ? R.drawable.circle : android.R.color.transparent);
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	PasswordWatcher(TradePasswordDialog dialog) {
		this.dialog = dialog;
	}

	final TradePasswordDialog dialog;
}
