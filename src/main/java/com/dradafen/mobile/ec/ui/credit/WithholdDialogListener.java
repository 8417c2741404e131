/*
 * Handles the positive button of the can't-repay dialog. It only dismisses the dialog, so the user
 * stays on the card list.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.content.DialogInterface;

class WithholdDialogListener implements DialogInterface.OnClickListener {
    final AccountCheckCallback accountCallback;

    WithholdDialogListener(AccountCheckCallback accountCallback) {
        this.accountCallback = accountCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
