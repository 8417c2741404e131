/*
 * Dialog button handler that closes the dialog it was clicked in and leaves the activity open.
 */
package com.dradafen.mobile.ec.ui.account;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final ActActivity activity;

    DismissDialogListener(ActActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
