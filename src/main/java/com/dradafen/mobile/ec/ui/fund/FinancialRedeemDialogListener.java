/*
 * Runs after the trade password dialog confirms a redemption. It opens
 * UserOperationSucceedActivity for a result, using the title the result callback was built with
 * and the message the dialog passes in.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;

import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

class FinancialRedeemDialogListener implements TradePasswordDialog.ErrorCallback {
	
	final FinancialRedeemResultCallback resultCallback;

	FinancialRedeemDialogListener ( FinancialRedeemResultCallback resultCallback ) {
		this.resultCallback = resultCallback;
	}

	@Override
	public void onConfirmed ( String message ) {
		Intent intent = new Intent(resultCallback.activity,
				UserOperationSucceedActivity.class);
		intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE,
				resultCallback.title);
		intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT,
				message);
		// Request code 4 sends the success page's result back to the redeem activity's
		// onActivityResult.
		resultCallback.activity.startActivityForResult(intent, 4);
		
	}
	
}
