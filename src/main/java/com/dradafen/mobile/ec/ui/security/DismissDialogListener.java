/*
 * Dialog button listener built with a SetGraphicPasswordActivity, which it keeps in the final host
 * field.
 */
package com.dradafen.mobile.ec.ui.security;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final SetGraphicPasswordActivity host;
	DismissDialogListener(SetGraphicPasswordActivity host) {
		this.host=host;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
