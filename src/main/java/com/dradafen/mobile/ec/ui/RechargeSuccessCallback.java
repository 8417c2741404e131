/*
 * After the trade password dialog confirms a bank card recharge, it opens
 * XJBRechargeSuccessActivity under request code 4 with the message and the two stored dates.
 */
package com.dradafen.mobile.ec.ui;

import android.content.Intent;

import com.dradafen.mobile.ec.ui.xjb.XJBRechargeSuccessActivity;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

class RechargeSuccessCallback implements TradePasswordDialog.ErrorCallback {

    final RechargeResultCallback owner;

    RechargeSuccessCallback(RechargeResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirmed(String errorMsg) {
        Intent intent = new Intent(owner.activity,
                XJBRechargeSuccessActivity.class);
        // The bankName and bankNo fields hold whatever dates RechargeProfitCallback last stored.
        // If that reply has not arrived, they hold their initial values.
        intent.putExtra("param_revenueDate",
                owner.activity.bankName);
        intent.putExtra("param_arrivalDate",
                owner.activity.bankNo);
        intent.putExtra("param_content", errorMsg);
        owner.activity.startActivityForResult(intent, 4);
    }
}
