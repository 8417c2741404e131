/*
 * Opens the success screen for a pledge loan once the trade password is confirmed. The message
 * passed in is the "info" string that SubmitCallback takes from the server response. The screen is
 * started for a result with request code 4, so its result comes back through the confirm
 * activity's onActivityResult.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

/**
 * 交易密码确认后打开借款成功页面
 */
class TradeDialogCallback implements TradePasswordDialog.ErrorCallback {

	/**
	 * This activity supplies the string resources and launches the success screen.
	 */
	final TopFinancialPledgeLoanConfirm confirm;

	TradeDialogCallback(TopFinancialPledgeLoanConfirm confirm) {
		this.confirm = confirm;
	}

	/**
	 * The dialog hands on its message, which is shown under the success text. Request code 4
	 * returns RESULT_OK or RESULT_FIRST_USER to onActivityResult.
	 */
	@Override
	public void onConfirmed(String message) {
		Intent intent = new Intent(confirm, UserOperationSucceedActivity.class);
		intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE, confirm.getString(R.string.fund_pledge_loan_succeed_title));
		intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT, confirm.getString(R.string.fund_pledge_loan_succeed_content));
		intent.putExtra(UserOperationSucceedActivity.EXTRA_MSG, message);
		confirm.startActivityForResult(intent, 4);
	}
}
