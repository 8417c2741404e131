/*
 * Click handler that reports the click to the NBSEventTrace agent, then dismisses the filterPopup
 * of the EcQueryHomeLoggedIn it was built with.
 */
package com.dradafen.mobile.ec.ui.ecquery;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissClickListener implements View.OnClickListener
{
	final EcQueryHomeLoggedIn activity;
	
	DismissClickListener(EcQueryHomeLoggedIn activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		activity.filterPopup.dismiss();
	}
}
