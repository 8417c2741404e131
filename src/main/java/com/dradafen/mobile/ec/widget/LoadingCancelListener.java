package com.dradafen.mobile.ec.widget;

import android.content.DialogInterface;

import com.dradafen.mobile.ec.config.ApiClient;

/**
 * On cancel, dismisses the dialog given at construction, which need not be the one that was
 * cancelled, and then tells the optional loading callback.
 */
class LoadingCancelListener implements DialogInterface.OnCancelListener {

	final DialogInterface dialog;
	final ApiClient.LoadingCallback callback;

	LoadingCancelListener(DialogInterface dialog, ApiClient.LoadingCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onCancel(DialogInterface d) {
		dialog.dismiss();
		if (callback != null) {
			callback.onCancel();
		}
	}
}
