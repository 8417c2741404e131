/*
 * Runs after the trade password dialog confirms a fund conversion. It opens
 * UserOperationSucceedActivity with fund_convert_txt_title2 as the title and the dialog's message
 * as the content.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

class FundConvertDialogListener implements TradePasswordDialog.ErrorCallback {
	
	final FundConvertResultCallback resultCallback;

	FundConvertDialogListener ( FundConvertResultCallback resultCallback ) {
		this.resultCallback = resultCallback;
	}

	@Override
	public void onConfirmed ( String message ) {
		Intent intent = new Intent(resultCallback.activity, UserOperationSucceedActivity.class);
		intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE,
				resultCallback.activity.getString(R.string.fund_convert_txt_title2));
		intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT,
				message);
		// Request code 4 sends the success page's result back to the convert activity's
		// onActivityResult.
		resultCallback.activity.startActivityForResult(intent, 4);
		
	}
	
	
}
