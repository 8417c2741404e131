/*
 * Handles the result of the web card-binding request: success returns RESULT_OK and closes the
 * screen, while three specific error codes raise a confirm dialog instead of going to the generic
 * handler.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.app.Activity;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.widget.AlertDialog2.AlertDialogBuilder;

import org.json.JSONObject;

class CardBindWebApiCallback implements DataCallback {

	final CardBindWebActivity activity;

	CardBindWebApiCallback(CardBindWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) throws Exception {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onError(int code, String message) {
		// Codes 4212, 4213 and 4101 show the server message with sure and cancel buttons; sure
		// finishes with result 1 rather than RESULT_OK (-1), and cancel only closes the dialog.
		if (code != 4212 && code != 4213 && code != 4101) {
			this.activity.handleErrorCode(code, message);
		} else {
			(new AlertDialogBuilder(activity)).setTitle(R.string.act_dialog_title).setMessage(message).setPositiveButton(activity.getString(R.string.public_btn_sure), new CardBindWebConfirmListener(this)).setNegativeButton(activity.getString(R.string.public_btn_cancel), new CardBindWebCancelListener(this)).create().show();
		}

	}
}
