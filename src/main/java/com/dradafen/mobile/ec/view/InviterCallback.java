/*
 * Response handler for the inviter submission: on success it closes the dialog, sets RESULT_OK and
 * finishes the host activity; on error it hands the code and message to the activity.
 */
package com.dradafen.mobile.ec.view;

import android.app.Activity;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.base.BaseActivity;

import org.json.JSONObject;

class InviterCallback implements DataCallback {

	@Override
	public void onSuccess(JSONObject response) throws Exception {
		this.dialog.dismiss();
		dialog.activity.setResult(Activity.RESULT_OK);
		dialog.activity.finish();
	}

	/**
	 * The cast requires the dialog's activity to be a BaseActivity; any other Activity throws
	 * ClassCastException here.
	 */
	@Override
	public void onError(int errorCode, String errorMessage) {
		((BaseActivity) this.dialog.activity).handleErrorCode(errorCode, errorMessage);
	}

	InviterCallback(InviterDialog dialog) {
		this.dialog = dialog;
	}

	final InviterDialog dialog;
}
