/*
 * Runs when the trade password dialog opened by PurchaseSubmitCallback confirms, and sends the
 * user to UserOperationSucceedActivity with the text passed back.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

/**
 * Opens the success screen with the text passed to onConfirmed. The screen's title depends on the fund
 * type.
 */
class PurchaseConfirmListener implements TradePasswordDialog.ErrorCallback {
	final PurchaseSubmitCallback parent;

	PurchaseConfirmListener(PurchaseSubmitCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onConfirmed(String str) {
		// 成功
		Intent intent = new Intent(parent.activity,
				UserOperationSucceedActivity.class);
		// Only fund type "B" gets fund_purchase_txt_title; any other value, null included, gets
		// the other-type title.
		if ("B".equals(parent.activity.fundType)) {
			intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE,
					parent.activity.getString(R.string.fund_purchase_txt_title));
		} else {
			intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE,
					parent.activity.getString(R.string.fund_purchase_txt_title_othertype));
		}
		intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT, str);
		// Request code 4 returns the outcome to the purchase activity's onActivityResult under
		// that code.
		parent.activity.startActivityForResult(intent, 4);
	}
}
