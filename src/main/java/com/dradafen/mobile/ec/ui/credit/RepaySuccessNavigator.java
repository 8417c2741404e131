/*
 * Opens CreditRepaySuccessActivity with the card held by CreditRepayActivity, reaching that
 * activity through the RepayRequestCallback it was built with. The confirmation message is not
 * used.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.content.Intent;
import android.os.Bundle;

import com.dradafen.mobile.ec.view.TradePasswordDialog;

/**
 * The onConfirmed hook of the trade-password dialog is what leads to the success screen.
 */
class RepaySuccessNavigator implements TradePasswordDialog.ErrorCallback {
    final RepayRequestCallback repayCallback;

    RepaySuccessNavigator(RepayRequestCallback repayCallback) {
        this.repayCallback = repayCallback;
    }

    @Override
    public void onConfirmed(String message) {
        Intent intent = new Intent(this.repayCallback.activity, CreditRepaySuccessActivity.class);
        Bundle data = new Bundle();
        data.putSerializable("com.htf.mobile", this.repayCallback.activity.creditInfo);
        intent.putExtras(data);
        // The success screen answers under request code 4, with RESULT_OK when its OK button is
        // pressed.
        this.repayCallback.activity.startActivityForResult(intent, 4);
    }
}
