/*
 * Dialog button handler that leads toward setting a trade password, dismissing the dialog first.
 * If no "mpassword" preference is stored it opens SetGraphicPasswordActivity with target type 3
 * under request code 9; otherwise it opens SetTradePasswordActivity under request code 6. Either
 * way the success screen stays open and gets the outcome in onActivityResult.
 */
package com.dradafen.mobile.ec.ui.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.dradafen.mobile.ec.ui.bankcard.SetTradePasswordActivity;
import com.dradafen.mobile.ec.ui.security.SetGraphicPasswordActivity;
import com.dradafen.mobile.ec.util.PreferencesHelper;

class TradePasswordDialogListener implements DialogInterface.OnClickListener {
    final UserOperationSucceedActivity activity;

    TradePasswordDialogListener(UserOperationSucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
        String man = PreferencesHelper.getStringPreference(this.activity, "mpassword");
        if (TextUtils.isEmpty(man)) {
            Intent intent = new Intent(this.activity, SetGraphicPasswordActivity.class);
            intent.putExtra(SetGraphicPasswordActivity.targetTypeParam, 3);
            this.activity.startActivityForResult(intent, 9);
            return;
        }
        Intent intent2 = new Intent(this.activity, SetTradePasswordActivity.class);
        this.activity.startActivityForResult(intent2, 6);
    }
}
