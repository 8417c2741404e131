/*
 * Dialog handler on the registration success screen that routes the user based on whether a
 * graphic password preference is stored.
 */
package com.dradafen.mobile.ec.ui.register;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.security.SetGraphicPasswordActivity;
import com.dradafen.mobile.ec.util.PreferencesHelper;

class SetGraphicPwdDialogListener implements DialogInterface.OnClickListener {
	
	final RegisterSucceedActivity activity;
	
	SetGraphicPwdDialogListener(RegisterSucceedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		String mpwd = PreferencesHelper.getStringPreference(activity, "mpassword");
		// An empty or missing 'mpassword' preference sends the user to SetGraphicPasswordActivity
		// with target type 0 under request code 9; otherwise it goes straight to MainActivity and
		// closes this screen.
		if (TextUtils.isEmpty(mpwd)) {
			Intent intent = new Intent(activity, SetGraphicPasswordActivity.class);
			intent.putExtra(SetGraphicPasswordActivity.targetTypeParam, 0);
			activity.startActivityForResult(intent, 9);
		} else {
			activity.startActivity(new Intent(activity, MainActivity.class));
			activity.finish();
		}
	}
	
}
