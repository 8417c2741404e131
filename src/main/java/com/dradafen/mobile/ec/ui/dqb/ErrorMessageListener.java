package com.dradafen.mobile.ec.ui.dqb;

import com.dradafen.mobile.ec.view.TradePasswordDialog;

/**
 * Sends the trade-password dialog's message to the activity's purchase success screen.
 */
class ErrorMessageListener implements TradePasswordDialog.ErrorCallback {
    final DQBProductDetailsActivity activity;

    ErrorMessageListener(DQBProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed(String errMsg) {
        // The dialog's message is passed through unchanged.
        activity.showPurchaseSuccess(errMsg);
    }
}
