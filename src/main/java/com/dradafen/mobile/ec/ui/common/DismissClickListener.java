/*
 * Button listener for the bind-failure dialog. It keeps the BindCardCallback that built it, and on
 * click it only dismisses the dialog.
 */
package com.dradafen.mobile.ec.ui.common;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

	final BindCardCallback parent;

	DismissClickListener(BindCardCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
	}
}
