package com.dradafen.mobile.ec.ui.topfinancial;

import com.dradafen.mobile.ec.view.TradePasswordDialog;

class RenewalPasswordListener implements TradePasswordDialog.ErrorCallback {
    final TopFinancialRenewalActivity activity;

    RenewalPasswordListener(TopFinancialRenewalActivity activity) {
        this.activity = activity;
    }

    /**
     * A trade password dialog error sends the user to set a trade password, carrying the message
     * along.
     */
    @Override
    public void onError(String message) {
        activity.openSetTradePassword(message);
    }
}
