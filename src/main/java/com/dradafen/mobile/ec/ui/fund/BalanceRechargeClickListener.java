/*
 * Handles the confirm button of the low-balance alert by opening RechargeActivity, reaching the
 * repayment root activity through the balance callback and then the account click listener that
 * created it.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.DialogInterface;
import android.content.Intent;

import com.dradafen.mobile.ec.ui.RechargeActivity;

class BalanceRechargeClickListener implements DialogInterface.OnClickListener {
	final PledgeRootBalanceCallback parent;

	BalanceRechargeClickListener(PledgeRootBalanceCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.parent.activity.startActivity(new Intent(parent.parent.activity, RechargeActivity.class));
	}
}
