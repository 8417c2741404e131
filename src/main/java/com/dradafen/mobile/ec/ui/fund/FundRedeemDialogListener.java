/*
 * Runs after the trade password dialog confirms a fund redemption. It opens
 * UserOperationSucceedActivity with fund_redeem_txt_title as the title and the dialog's message as
 * the content.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

class FundRedeemDialogListener implements TradePasswordDialog.ErrorCallback {
	
	final FundRedeemResultCallback resultCallback;

	FundRedeemDialogListener ( FundRedeemResultCallback resultCallback ) {
		this.resultCallback = resultCallback;
	}

	@Override
	public void onConfirmed ( String message ) {
		Intent intent = new Intent(resultCallback.activity, UserOperationSucceedActivity.class);
		intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE, resultCallback.activity.getString(R.string.fund_redeem_txt_title));
		intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT, message);
		// Request code 4 sends the success page's result back to FundRedeemActivity's
		// onActivityResult.
		resultCallback.activity.startActivityForResult(intent, 4);
	}
	
}
