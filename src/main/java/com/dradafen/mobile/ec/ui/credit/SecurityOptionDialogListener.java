/*
 * Handles the negative button of the dialog AccountCheckCallback shows when repaying isn't
 * allowed. It dismisses the dialog and opens BankcardSecurityOptionActivity without asking for a
 * result, so the card list is not reloaded on return.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.content.DialogInterface;
import android.content.Intent;

import com.dradafen.mobile.ec.ui.security.BankcardSecurityOptionActivity;

class SecurityOptionDialogListener implements DialogInterface.OnClickListener {
    final AccountCheckCallback accountCallback;

    SecurityOptionDialogListener(AccountCheckCallback accountCallback) {
        this.accountCallback = accountCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(this.accountCallback.activity, BankcardSecurityOptionActivity.class);
        this.accountCallback.activity.startActivity(intent);
    }
}
