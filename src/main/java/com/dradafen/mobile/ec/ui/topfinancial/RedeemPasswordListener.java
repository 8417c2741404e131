package com.dradafen.mobile.ec.ui.topfinancial;

import com.dradafen.mobile.ec.view.TradePasswordDialog;

class RedeemPasswordListener implements TradePasswordDialog.ErrorCallback {
    final TopFinancialRedeemActivity activity;

    RedeemPasswordListener(TopFinancialRedeemActivity activity) {
        this.activity = activity;
    }

    /**
     * The trade password dialog's callback opens the redeem success screen, carrying the message
     * along.
     */
    @Override
    public void onConfirmed(String message) {
        activity.showRedeemSuccess(message);
    }
}
