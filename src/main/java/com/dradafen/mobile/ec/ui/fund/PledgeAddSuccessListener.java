/*
 * Opens the shared success screen after the add-pledge trade password step, taking its title and
 * content from the add-pledge string resources and putting the serial number it receives in the
 * message.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

/**
 * Although registered as the dialog's ErrorCallback, onConfirmed here opens the success screen with
 * the serial number the dialog hands back.
 */
class PledgeAddSuccessListener implements TradePasswordDialog.ErrorCallback {
	final PledgeAddConfirmCallback parent;

	PledgeAddSuccessListener(PledgeAddConfirmCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onConfirmed(String serialNo) {
		Intent intent = new Intent(parent.activity, UserOperationSucceedActivity.class);
		intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE, parent.activity.getString(R.string.fund_pledge_repayment_add_succeed_title));
		intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT, parent.activity.getString(R.string.fund_pledge_repayment_add_succeed_content));
		intent.putExtra(UserOperationSucceedActivity.EXTRA_MSG, serialNo);
		// The screen is started for a result with request code 4, so the add activity's result
		// handling must check for that code.
		parent.activity.startActivityForResult(intent, 4);
	}
}
