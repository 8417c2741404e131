/*
 * When the trade-password dialog confirms, opens UserOperationSucceedActivity for result with
 * request code 4 from the FundMipDetailsActivity behind the tip callback. It passes the
 * fixed-invest title and the received message.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

class MipTipConfirmListener implements TradePasswordDialog.ErrorCallback {

	/** 外部类的引用 */
	final MipTipDialogCallback parent;

	MipTipConfirmListener(MipTipDialogCallback callback) {
		parent = callback;
	}

	@Override
	public void onConfirmed(String errorMsg) {
		Intent intent = new Intent(parent.parent, UserOperationSucceedActivity.class);
		intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE, parent.parent.getString(R.string.fund_fixedinvest_txt_title));
		intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT, errorMsg);
		parent.parent.startActivityForResult(intent, 4);
	}
}
