/*
 * Dialog button handler for LoginActivity that closes the dialog it belongs to and then opens the
 * system APN settings screen.
 */
package com.dradafen.mobile.ec.ui.login;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 接口回调类
 *
 */
class ApnSettingsClickListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    ApnSettingsClickListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        Intent intent = new Intent("android.settings.APN_SETTINGS");
        // The flag starts the settings screen as a new task, not on top of the login screen's
        // task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
