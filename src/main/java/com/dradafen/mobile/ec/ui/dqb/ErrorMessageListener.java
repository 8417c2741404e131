package com.dradafen.mobile.ec.ui.dqb;

import com.dradafen.mobile.ec.view.TradePasswordDialog;

/**
 * Sends trade-password dialog errors to the activity's set-trade-password flow.
 */
class ErrorMessageListener implements TradePasswordDialog.ErrorCallback {
    final DQBProductDetailsActivity activity;

    ErrorMessageListener(DQBProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errMsg) {
        // The dialog's message is passed through unchanged.
        activity.openSetTradePassword(errMsg);
    }
}
