package com.dradafen.mobile.ec.ui.topfinancial;

import com.dradafen.mobile.ec.view.TradePasswordDialog;

class RenewalPasswordListener implements TradePasswordDialog.ErrorCallback {
    final TopFinancialRenewalActivity activity;

    RenewalPasswordListener(TopFinancialRenewalActivity activity) {
        this.activity = activity;
    }

    /**
     * The trade password dialog's callback opens the renewal success screen, carrying the message
     * along.
     */
    @Override
    public void onConfirmed(String message) {
        activity.showRenewalSuccess(message);
    }
}
