package com.dradafen.mobile.ec.ui.topfinancial;

import com.dradafen.mobile.ec.view.TradePasswordDialog;

/**
 * Listener that forwards the dialog message to the activity
 */
class ApplyMessageCallback implements TradePasswordDialog.ErrorCallback {

    final TopFinancialApplyToPurchaseActivity activity;

    ApplyMessageCallback(TopFinancialApplyToPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed(String msg) {
        // The message the password dialog hands on is shown on the purchase success page.
        activity.showPurchaseSucceed(msg);
    }
}
