/*
 * Handles a tap on the bank-card trade switch. When the account's multi-card flag is "0", only a
 * tip is shown. When the switch is on, a confirm dialog must be accepted before closing. When it
 * is off, trade-password verification starts first.
 */
package com.dradafen.mobile.ec.ui.security;

import android.view.View;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.widget.AlertDialog2.AlertDialogBuilder;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BankcardSecurityOptionClickListener implements View.OnClickListener{

	final BankcardSecurityOptionActivity activity;
	BankcardSecurityOptionClickListener(BankcardSecurityOptionActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// This check comes before the switch state, so a "0" flag shows the tip in both
		// directions; activity.accountInfo must already be loaded.
		if ("0".equals(activity.accountInfo.getCanOpenmultiCard())) {
			activity.showTipDialog();
		} else {
			if (activity.tradeBankCardOn) {
				AlertDialogBuilder builder = new AlertDialogBuilder(activity);
				builder.setMessage(R.string.bankcard_security_option_close_withdraw_inter_bank_prompt)
					.setPositiveButton(R.string.public_btn_sure, new WithdrawCloseConfirmListener(this))
					.setNegativeButton(R.string.public_btn_cancel, new WithdrawCloseCancelListener(this))
					.create().show();
			} else {
				// The argument 2 keeps this request apart from the credit-pay switch, which passes
				// 1.
				activity.startVerifyTradePwd(2);
			}
		}

	}

}
