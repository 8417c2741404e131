/*
 * Dialog button handler that sets LoginActivity.inProgress back to 0 and then closes the dialog.
 * That zero restarts the count LoginSuccessHandler.onError raises on code 1023.
 */
package com.dradafen.mobile.ec.ui.login;

import android.content.DialogInterface;

class ResetAttemptClickListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    ResetAttemptClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.inProgress = 0;
        dialogInterface.dismiss();
    }
}
