/*
 * Last step of a phone recharge. When the trade password dialog confirms, it opens
 * UserOperationSucceedActivity titled for phone recharge, with the dialog's message as content.
 */
package com.dradafen.mobile.ec.ui;

import android.content.Intent;

import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

class PhoneRechargeSuccessCallback implements TradePasswordDialog.ErrorCallback {

    final PhoneRechargeConfirmCallback owner;

    PhoneRechargeSuccessCallback(PhoneRechargeConfirmCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirmed(String errorMsg) {
        Intent intent = new Intent(owner.activity,
                UserOperationSucceedActivity.class);
        intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE,
                owner.activity.getString(R.string.phonerecharge_txt_title));
        intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT, errorMsg);
        // The success screen is started for a result under request code 4. RechargeSuccessCallback
        // uses the same code. The activity is reached through the owning confirm callback.
        owner.activity.startActivityForResult(intent, 4);
    }
}
