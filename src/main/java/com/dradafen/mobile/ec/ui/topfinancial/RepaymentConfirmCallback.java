/*
 * Drives the repayment commit. On a successful application it opens a TradePasswordDialog with the
 * returned serial number and trade info, and registers itself as that dialog's callback. When the
 * dialog reports the trade confirmed, it opens the success page with fixed title and content
 * strings plus the server message.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;

import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

import org.json.JSONObject;

/**
 * Api回调-还款申请：弹出交易密码框，确认后打开还款成功页面
 */
class RepaymentConfirmCallback implements DataCallback, TradePasswordDialog.ErrorCallback {

	final TopFinancialPledgeRepayment repayment;

	RepaymentConfirmCallback(TopFinancialPledgeRepayment repayment) {
		this.repayment = repayment;
	}

	/**
	 * A missing "serialNo" or "info" key throws before the dialog is shown.
	 */
	@Override
	public void onSuccess(JSONObject json) throws Exception {
		// Passing this makes onConfirmed, declared by TradePasswordDialog.ErrorCallback, the
		// dialog's way of reporting success. Application errors still arrive through onError.
		new TradePasswordDialog(repayment, json.getString("serialNo"), json.getString("info"), this).show();
	}

	@Override
	public void onError(int code, String msg) {
		repayment.handleErrorCode(code, msg);
	}

	/**
	 * Called by the password dialog once the trade is confirmed; request code 4 brings the result
	 * back to the repayment page.
	 */
	@Override
	public void onConfirmed(String message) {
		Intent intent = new Intent(repayment, UserOperationSucceedActivity.class);
		intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE,
				repayment.getString(R.string.fund_pledge_repayment_loan_succeed_title));
		intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT,
				repayment.getString(R.string.fund_pledge_repayment_loan_succeed_content));
		intent.putExtra(UserOperationSucceedActivity.EXTRA_MSG, message);
		repayment.startActivityForResult(intent, 4);
	}
}
