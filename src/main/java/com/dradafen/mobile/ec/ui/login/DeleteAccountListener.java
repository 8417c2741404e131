/*
 * Confirms deleting a saved account. It removes the account, unchecks the history toggle and
 * reloads the list. If accounts remain, the first one is shown masked; if none remain, the toggle
 * is hidden and the field is emptied.
 */
package com.dradafen.mobile.ec.ui.login;

import android.content.DialogInterface;
import android.view.View;

import com.dradafen.mobile.ec.bean.local.Account;
import com.dradafen.mobile.ec.provider.XJBProvider;
import com.dradafen.mobile.ec.util.FormatUtils;

import java.util.List;

class DeleteAccountListener implements android.content.DialogInterface.OnClickListener {
	final LoginActivity activity;
	final String accountName;

	DeleteAccountListener(LoginActivity activity, String account) {
		this.activity = activity;
		this.accountName = account;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		XJBProvider.removeAccount(activity, accountName);
		activity.historyCheck.setChecked(false);

		List<Account> accounts = XJBProvider.loadAccounts(activity);
		if (accounts != null && accounts.size() > 0) {
			// The real account is stored before setText. The watcher ignores the masked text, so
			// this value is kept.
			activity.account = accounts.get(0).getAccount();
			activity.accountInput.setText(FormatUtils.maskMiddleDigits(activity.account));
			activity.passwordInput.requestFocus();

		} else {
			// 如果此时帐号列表为空,则直接隐藏历史帐号按钮
			activity.historyCheck.setVisibility(View.GONE);
			// An empty text has no '*', so AccountTextWatcher also resets activity.account to "".
			activity.accountInput.setText("");
		}

		dialog.dismiss();
	}

}
