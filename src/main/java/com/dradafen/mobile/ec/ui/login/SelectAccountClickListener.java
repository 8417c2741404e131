/*
 * Tapping a saved-account row fills the login form. The account is shown masked, its real value is
 * stored, and the saved password is filled in with focus and cursor in the password field.
 */
package com.dradafen.mobile.ec.ui.login;

import android.view.View;

import com.dradafen.mobile.ec.bean.local.Account;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SelectAccountClickListener implements View.OnClickListener {
	final LoginActivity activity;
	final Account account;

	SelectAccountClickListener(LoginActivity activity, Account account) {
		this.activity = activity;
		this.account = account;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// setText comes before the field is assigned. The watcher ignores masked text and the
		// assignment runs last, so the real account is kept.
		activity.accountInput.setText(FormatUtils.maskMiddleDigits(account.getAccount()));
		activity.account = account.getAccount();
		activity.accountInput.clearFocus();
		activity.passwordInput.requestFocus();
		activity.passwordInput.setText(account.getPwd());
		// Puts the cursor after the last character of the filled password.
		activity.passwordInput.setSelection(activity.passwordInput.getText().length());

	}
}
