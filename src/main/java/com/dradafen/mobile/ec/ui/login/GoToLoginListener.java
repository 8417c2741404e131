/*
 * Dialog handler that closes the dialog, opens LoginActivity and finishes the current screen
 * without clearing any stored data.
 */
package com.dradafen.mobile.ec.ui.login;

import android.content.DialogInterface;
import android.content.Intent;

class GoToLoginListener implements DialogInterface.OnClickListener {

	final GpLoginActivity activity;

	GoToLoginListener(GpLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent i = new Intent(activity, LoginActivity.class);
		activity.startActivity(i);
		activity.finish();
	}
}
