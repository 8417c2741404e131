/*
 * Closes the search screen when the back control is clicked, using a fade transition.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.dradafen.mobile.ec.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FundSearchBackClickListener implements View.OnClickListener {

	final FundSearchFragment fragment;

	FundSearchBackClickListener ( FundSearchFragment fragment ) {
		this.fragment = fragment;
	}

	@Override
	public void onClick ( View v ) {
		NBSEventTrace.onClickEvent(v);
		fragment.getActivity().finish();
		// Called after finish so that the fade replaces the default exit animation.
		fragment.getActivity().overridePendingTransition(R.anim.fade_in,
				R.anim.fade_out);
	}

}
