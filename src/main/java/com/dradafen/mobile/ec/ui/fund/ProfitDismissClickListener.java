/*
 * Close button for the fragment's profit popup. fragment.popupWindow must already be set, as
 * ProfitItemClickListener does, because it is dismissed without a null check.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ProfitDismissClickListener implements View.OnClickListener {
	final FundProfitFragment fragment;

	ProfitDismissClickListener(FundProfitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		fragment.popupWindow.dismiss();
	}
}
