/*
 * Handles the inviter submission result. Success returns RESULT_OK to the caller and closes
 * InviterActivity.
 */
package com.dradafen.mobile.ec.ui;

import android.app.Activity;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.view.InviterDialog;

import org.json.JSONObject;

class InviterCallback implements DataCallback {

	final InviterActivity activity;

	InviterCallback(InviterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject json) throws Exception {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onError(int statusCode, String retMsg) {
		// Status 2509 opens InviterDialog with the typed mobile number, trimmed and stripped of
		// spaces, so "12 34 56" becomes "123456". Other errors go to handleErrorCode and the
		// screen stays open.
		if (statusCode == 2509) {
			new InviterDialog(activity, activity.inviterMobileInput.getText()
					.toString().trim().replaceAll(" ", "")).show();
		} else {
			activity.handleErrorCode(statusCode, retMsg);
		}
	}

}
