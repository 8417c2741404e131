/*
 * Compares the account balance returned for the repayment root screen with the loan's repayment
 * amount. If the balance is enough, it goes straight to confirmRepayment(true). Otherwise an alert
 * offers recharge through BalanceRechargeClickListener or cancel through
 * BalanceCancelClickListener. Both listeners get this callback so they can reach the activity.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.widget.AlertDialog2;

import org.json.JSONObject;

class PledgeRootBalanceCallback implements DataCallback {
	final PledgeRootAccountClickListener parent;

	PledgeRootBalanceCallback(PledgeRootAccountClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(JSONObject root) throws Exception {
		AccountInfo info = JsonMapper.fromJsonObject(root, AccountInfo.class);
		// repaymentAmt is a string parsed here. For example, a balance of 80.0 against "120.50"
		// shows the alert, while an equal balance passes because the test is >=. A non-numeric
		// amount makes parseDouble throw out of onSuccess.
		if (info.getBalance() >= Double.parseDouble(parent.activity.loanInfo.getRepaymentAmt())) {
			parent.activity.confirmRepayment(true);
        } else {
            AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(parent.activity);
            builder.setTitle(R.string.act_dialog_title)
                    .setMessage(R.string.fund_pledge_repayment_dialog_msg)
                    .setPositiveButton(parent.activity.getString(R.string.phonerecharge_btn_confirm_text),
                            new BalanceRechargeClickListener(this))
                    .setNegativeButton(parent.activity.getString(R.string.public_btn_cancel),
                            new BalanceCancelClickListener(this))
                    .create().show();
        }
	}

	@Override
	public void onError(int code, String msg) {
		parent.activity.handleErrorCode(code, msg);
	}
}
