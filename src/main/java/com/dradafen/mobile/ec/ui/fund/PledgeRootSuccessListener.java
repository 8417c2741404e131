/*
 * Opens the shared success screen after the repayment trade password step. The isXjb flag of the
 * confirm callback chooses between the xjb and loan title and content resources, and the message
 * carries the serial number.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

class PledgeRootSuccessListener implements TradePasswordDialog.ErrorCallback {
    final PledgeRootConfirmCallback parent;

    PledgeRootSuccessListener(PledgeRootConfirmCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirmed(String serialNo) {
        Intent intent = new Intent(parent.activity, UserOperationSucceedActivity.class);
        intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE, parent.activity.getString(parent.isXjb
                ? R.string.fund_pledge_repayment_xjb_succeed_title
                : R.string.fund_pledge_repayment_loan_succeed_title));
        intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT, parent.activity.getString(parent.isXjb
                ? R.string.fund_pledge_repayment_xjb_succeed_content
                : R.string.fund_pledge_repayment_loan_succeed_content));
        intent.putExtra(UserOperationSucceedActivity.EXTRA_MSG, serialNo);
        // Request code 4 is also used by PledgeAddSuccessListener; the root activity's result
        // handling has to match this code.
        parent.activity.startActivityForResult(intent, 4);
    }
}
