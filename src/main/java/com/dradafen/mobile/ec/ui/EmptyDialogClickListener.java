/*
 * Dialog button listener that keeps a RechargeActivity reference, but its click handler does
 * nothing with it or the dialog.
 */
package com.dradafen.mobile.ec.ui;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    final RechargeActivity activity;

    EmptyDialogClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
