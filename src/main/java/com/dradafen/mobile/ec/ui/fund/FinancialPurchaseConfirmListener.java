/*
 * Runs when the trade password dialog opened by FinancialPurchaseSubmitCallback confirms, and
 * opens UserOperationSucceedActivity with the financial purchase title and the text the dialog
 * passes back.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

class FinancialPurchaseConfirmListener implements TradePasswordDialog.ErrorCallback {
	final FinancialPurchaseSubmitCallback parent;

	FinancialPurchaseConfirmListener(FinancialPurchaseSubmitCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onConfirmed(String str) {
		// 成功
		Intent intent = new Intent(parent.activity,
				UserOperationSucceedActivity.class);
		intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE,
				parent.activity.getString(R.string.financial_purchase_txt_title));
		intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT, str);
		// Started for result with request code 4, so the purchase activity receives the outcome
		// under that code when the success screen closes.
		parent.activity.startActivityForResult(intent, 4);
	}
}
