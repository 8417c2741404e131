/*
 * Dialog button handler for the lockout alert in GraphicPasswordEnteredListener. It reaches the
 * activity through host.host, starts LoginActivity with no extras, and finishes that activity.
 */
package com.dradafen.mobile.ec.ui.security;

import android.content.DialogInterface;
import android.content.Intent;

import com.dradafen.mobile.ec.ui.login.LoginActivity;

class LoginRedirectListener implements DialogInterface.OnClickListener {
	final GraphicPasswordEnteredListener host;
	LoginRedirectListener(GraphicPasswordEnteredListener host) {
		this.host=host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent i = new Intent(this.host.host, LoginActivity.class);
		this.host.host.startActivity(i);
		this.host.host.finish();
	}
}
