/*
 * Handles a tap on the credit-pay switch. When the switch is on, a confirm dialog must be accepted
 * before closing. When it is off, trade-password verification starts first.
 */
package com.dradafen.mobile.ec.ui.security;

import android.view.View;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.widget.AlertDialog2.AlertDialogBuilder;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CreditPayOptionClickListener implements View.OnClickListener{

	final BankcardSecurityOptionActivity activity;

	CreditPayOptionClickListener(BankcardSecurityOptionActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);

		// Reads the flag that BankcardAccountInfoCallback sets, so the branch follows the last
		// loaded account state rather than the view.
		if (activity.creditPayOn) {
			AlertDialogBuilder builder = new AlertDialogBuilder(activity);
			builder.setMessage(R.string.bankcard_security_option_close_credit_pay_prompt)
					.setPositiveButton(R.string.public_btn_sure, new CreditPayConfirmListener(this))
					.setNegativeButton(R.string.public_btn_cancel, new CreditPayCancelListener(this))
					.create().show();
		} else {
			activity.startVerifyTradePwd(1);
		}
	}
}
