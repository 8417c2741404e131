/*
 * Keeps LoginActivity.account in step with the account field. Text that contains '*' is taken as
 * the masked form of a saved account and is never copied, so the real account survives.
 */
package com.dradafen.mobile.ec.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

class AccountTextWatcher implements TextWatcher {
	final LoginActivity activity;

	AccountTextWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// For example, typing a new account with no '*' replaces the field on each change.
		if (!s.toString().trim().contains("*"))

			activity.account = s.toString().trim();

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Here s is the text before the change, so the field briefly holds the old value until the
		// later callbacks run.
		if (!s.toString().trim().contains("*"))

			activity.account = s.toString().trim();
	}

	@Override
	public void afterTextChanged(Editable s) {

		if (!s.toString().trim().contains("*"))

			activity.account = s.toString().trim();

	}
}
