/*
 * Dialog handler on the registration success screen that leads toward setting a trade password,
 * first requiring a graphic password if none is stored.
 */
package com.dradafen.mobile.ec.ui.register;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.dradafen.mobile.ec.ui.bankcard.SetTradePasswordActivity;
import com.dradafen.mobile.ec.ui.security.SetGraphicPasswordActivity;
import com.dradafen.mobile.ec.util.PreferencesHelper;

class SetTradePwdDialogListener implements DialogInterface.OnClickListener {
	
	final RegisterSucceedActivity activity;
	
	SetTradePwdDialogListener(RegisterSucceedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		String mpwd = PreferencesHelper.getStringPreference(activity, "mpassword");
		// With no 'mpassword' preference it opens SetGraphicPasswordActivity with target type 3
		// (request 9); with one it opens SetTradePasswordActivity directly (request 6).
		if (TextUtils.isEmpty(mpwd)) {
			Intent intent = new Intent(activity, SetGraphicPasswordActivity.class);
			intent.putExtra(SetGraphicPasswordActivity.targetTypeParam, 3);
			activity.startActivityForResult(intent, 9);
		} else {
			Intent intent = new Intent(activity, SetTradePasswordActivity.class);
			activity.startActivityForResult(intent, 6);
		}
	}
	
}
