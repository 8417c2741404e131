/*
 * Handles a card details response: when isDel is "Y" it opens auth-code entry for this card;
 * errors 4207 to 4209 show an alert, and every other error goes to handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.Intent;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.EnterAuthCodeActivity;
import com.dradafen.mobile.ec.widget.AlertDialog2.AlertDialogBuilder;

import org.json.JSONObject;

class CardDetailsApiCallback implements DataCallback {

	final CardDetailsActivity activity;

	CardDetailsApiCallback(CardDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) throws Exception {
		// Any other isDel value leaves the screen unchanged; a missing isDel, serialNo or info key
		// makes getString throw JSONException out of onSuccess.
		if ("Y".equals(response.getString("isDel"))) {
			Intent intent = new Intent(activity, EnterAuthCodeActivity.class);
			intent.putExtra("param_serialno", response.getString("serialNo"));
			intent.putExtra(EnterAuthCodeActivity.PARAM_AUTHCODE_INFO, response.getString("info"));
			intent.putExtra(EnterAuthCodeActivity.PARAM_AUTHCODE_TYPE, 6);
			intent.putExtra("params_authcode_bankno", this.activity.card.getBankNo());
			intent.putExtra("params_authcode_bankacc", this.activity.card.getBankAcco());
			// Request code 45 identifies this launch when its result comes back to
			// CardDetailsActivity.
			this.activity.startActivityForResult(intent, 45);
		}

	}

	@Override
	public void onError(int code, String message) {
		// For example, code 4208 shows the server message with one sure button that only
		// dismisses, while code 5000 goes to the shared handler.
		if (4207 != code && 4208 != code && 4209 != code) {
			this.activity.handleErrorCode(code, message);
		} else {
			AlertDialogBuilder builder = new AlertDialogBuilder(this.activity);
			builder.setTitle(R.string.act_dialog_title);
			builder.setMessage(message);
			builder.setPositiveButton(R.string.public_btn_sure, new CardDetailsErrorDismissListener(this));
			builder.create().show();
		}
	}
}
