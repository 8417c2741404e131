package com.dradafen.mobile.ec.ui;

import android.content.Intent;

import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

/**
 * onConfirmed here is the success path. It opens the success page with the dialog's message as the
 * content.
 */
class RechargeSaiweiConfirmListener implements TradePasswordDialog.ErrorCallback {

	final RechargeSaiweiCallback owner;

	RechargeSaiweiConfirmListener(RechargeSaiweiCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirmed(String retMsg) {
		// 充值成功
		Intent intent = new Intent(owner.activity,
				UserOperationSucceedActivity.class);
		intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE, owner.activity.getString(R.string.recharge_saiwei_recharge_success));
		intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT,
				retMsg);
		// Request code 4 is also used by the take-back success page.
		owner.activity
		.startActivityForResult(intent, 4);
	}

}
