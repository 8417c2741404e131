/*
 * Starts the login screen when the bound view on the not-logged-in home screen is clicked, using
 * the home screen's getActivity() as the intent context.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.ui.login.LoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoginClickListener implements View.OnClickListener {

	final XJBHomeNotLogin home;

	LoginClickListener(XJBHomeNotLogin home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		home.startActivity(new Intent(home.getActivity(), LoginActivity.class));
	}

}
