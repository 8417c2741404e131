/*
 * Listener for the cancel button of the low-balance alert that PledgeRootBalanceCallback builds;
 * it keeps that callback as its parent.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.DialogInterface;

class BalanceCancelClickListener implements DialogInterface.OnClickListener {
	final PledgeRootBalanceCallback parent;

	BalanceCancelClickListener(PledgeRootBalanceCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
