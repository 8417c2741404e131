/*
 * Opens the security screen when the bound view on the logged-in home screen is clicked, starting
 * it through the home screen's getActivity().
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.ui.security.SecurityActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SecurityClickListener implements View.OnClickListener {

    final XJBHomeLoggedIn home;

	SecurityClickListener(XJBHomeLoggedIn home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		home.getActivity().startActivity(new Intent(
				home.getActivity(), SecurityActivity.class));
	}

}
