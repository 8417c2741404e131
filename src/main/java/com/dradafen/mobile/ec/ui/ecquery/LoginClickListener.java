/*
 * Click handler for the not-logged-in query screen. After reporting the click to NBSEventTrace, it
 * builds an intent for LoginActivity from login's host activity and starts it through login's own
 * startActivity.
 */
package com.dradafen.mobile.ec.ui.ecquery;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.ui.login.LoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoginClickListener implements View.OnClickListener
{
	final EcQueryHomeNotLogin login;
	
	LoginClickListener(EcQueryHomeNotLogin login)
	{
		this.login = login;
	}
	
	@Override
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
		Intent intent = new Intent(login.getActivity(), LoginActivity.class);
		this.login.startActivity(intent);
	}
}
