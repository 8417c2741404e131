/*
 * A tap on a row's remove button opens the confirmation dialog for that row's account. Nothing is
 * deleted until the user confirms.
 */
package com.dradafen.mobile.ec.ui.login;

import android.view.View;

import com.dradafen.mobile.ec.bean.local.Account;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RemoveAccountClickListener implements View.OnClickListener {
	final LoginActivity activity;
	final Account account;

	RemoveAccountClickListener(LoginActivity activity, Account account) {
		this.activity = activity;
		this.account = account;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.confirmDeleteAccount(account.getAccount());
	}
}
