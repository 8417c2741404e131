/*
 * Dialog button handler whose only action is to dismiss the dialog that was clicked, leaving the
 * login screen as it was.
 */
package com.dradafen.mobile.ec.ui.login;

import android.content.DialogInterface;

/**
 * 接口回调类
 *
 */
class DismissClickListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    DismissClickListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
