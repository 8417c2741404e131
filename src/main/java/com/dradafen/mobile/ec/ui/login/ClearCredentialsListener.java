/*
 * Dialog handler that clears stored credentials, blanks the "password" and "mpassword" preferences
 * and then replaces the current screen with LoginActivity.
 */
package com.dradafen.mobile.ec.ui.login;

import android.content.DialogInterface;
import android.content.Intent;

import com.dradafen.mobile.ec.util.PreferencesHelper;

class ClearCredentialsListener implements DialogInterface.OnClickListener {

	final GpLoginActivity activity;

	ClearCredentialsListener(GpLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed before the data is cleared and the screen is switched.
		dialog.dismiss();

		PreferencesHelper.clearCredentials(activity);

		PreferencesHelper.savePreference(activity, "password", "");
		PreferencesHelper.savePreference(activity, "mpassword", "");
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
		// Finishing the activity means back does not return to this screen.
		activity.finish();
	}
}
