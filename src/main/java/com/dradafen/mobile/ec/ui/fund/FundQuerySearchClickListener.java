/*
 * Opens FundSearchActivity from the fund query screen and replaces the default transition with a
 * fade.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FundQuerySearchClickListener implements View.OnClickListener {
	
	final FundQueryFragment fragment;

	FundQuerySearchClickListener ( FundQueryFragment fragment ) {
		this.fragment = fragment;
	}

	@Override
	public void onClick ( View v ) {
		NBSEventTrace.onClickEvent(v);
		fragment.startActivity(new Intent(fragment.getActivity(),
				FundSearchActivity.class));
		// overridePendingTransition only takes effect when it is called right after startActivity,
		// which is why the calls come in this order.
		fragment.getActivity().overridePendingTransition(R.anim.fade_in,
				R.anim.fade_out);
	}

}
