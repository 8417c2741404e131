/*
 * Dialog button handler that finishes the owning activity and then dismisses the dialog, so the
 * tap leaves the screen.
 */
package com.dradafen.mobile.ec.ui.account;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {

    final ActActivity activity;

    FinishDialogListener(ActActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        dialog.dismiss();
    }

}
