/*
 * Keeps the AccountInfo given at construction, so a tap routes by that snapshot even if the
 * fragment has received newer account data since. The routing itself is done by routeAfterAccount.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * The title's purchase button: routes by the account the title was built from.
 */
class PurchaseButtonListener implements View.OnClickListener {

	final FundMyAssets fragment;
	final AccountInfo accountInfo;

	PurchaseButtonListener(FundMyAssets fm, AccountInfo accountInfo) {
		fragment = fm;
		this.accountInfo = accountInfo;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		fragment.routeAfterAccount(accountInfo);
	}
}
