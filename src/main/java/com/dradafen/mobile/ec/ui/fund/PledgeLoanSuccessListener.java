/*
 * Runs once the trade password for a pledge loan is confirmed, opening
 * UserOperationSucceedActivity from FundPledgeLoanConfirm with the loan-success title and content
 * strings and the returned info string as its message.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

class PledgeLoanSuccessListener implements TradePasswordDialog.ErrorCallback {

    final PledgeLoanConfirmCallback owner;

    PledgeLoanSuccessListener(PledgeLoanConfirmCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirmed(String infoStr) {
        // 设置⽤户操作成功的页⾯标题
        Intent successIntent = new Intent(owner.confirm, UserOperationSucceedActivity.class);
        successIntent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE,
                owner.confirm.getString(R.string.fund_pledge_loan_succeed_title));
        // 设置⽤户操作成功的页⾯提⽰
        successIntent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT,
                owner.confirm.getString(R.string.fund_pledge_loan_succeed_content));
        // 设置流水号
        successIntent.putExtra(UserOperationSucceedActivity.EXTRA_MSG, infoStr);
        // Request code 4 identifies this launch when the result returns; MelonConfirmListener uses
        // the same code for its success page.
        owner.confirm.startActivityForResult(successIntent, 4);
    }
}
