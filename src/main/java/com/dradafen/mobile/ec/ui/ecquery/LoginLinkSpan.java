/*
 * Clickable text span tied to an EcQueryHomeNotLogin; its onClick only reports the click to the
 * NBSEventTrace agent.
 */
package com.dradafen.mobile.ec.ui.ecquery;

import android.text.style.ClickableSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoginLinkSpan extends ClickableSpan
{
	final EcQueryHomeNotLogin login;
	
	LoginLinkSpan(EcQueryHomeNotLogin login)
	{
		this.login = login;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
	};
	
}
