/*
 * Dialog button handler on SetGraphicPasswordActivity that logs the user out. It dismisses the
 * dialog, clears stored credentials and blanks both the password and mpassword preferences. It
 * then opens LoginActivity carrying the host's targetType and finishes the host.
 */
package com.dradafen.mobile.ec.ui.security;

import android.content.DialogInterface;
import android.content.Intent;

import com.dradafen.mobile.ec.ui.login.LoginActivity;
import com.dradafen.mobile.ec.util.PreferencesHelper;

class GraphicPasswordLogoutDialogListener implements DialogInterface.OnClickListener  {
	final SetGraphicPasswordActivity host;
	GraphicPasswordLogoutDialogListener(SetGraphicPasswordActivity host) {
		this.host=host;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
			// Dismissed first, so the dialog is not left attached to the host that finishes below.
			dialog.dismiss();
			PreferencesHelper.clearCredentials(this.host);
			PreferencesHelper.savePreference(this.host, "password", ""); 
			PreferencesHelper.savePreference(this.host, "mpassword", ""); 
			Intent i=new Intent(this.host, LoginActivity.class);
			// The current targetType is forwarded to LoginActivity under the same targetTypeParam key.
			i.putExtra(SetGraphicPasswordActivity.targetTypeParam, this.host.targetType);
			this.host.startActivity(i);
			this.host.finish();
	}
}
