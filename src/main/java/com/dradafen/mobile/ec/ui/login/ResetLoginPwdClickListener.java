/*
 * Dialog button handler that resets the activity's inProgress count, opens ResetLoginPwdActivity
 * and then closes the dialog.
 */
package com.dradafen.mobile.ec.ui.login;

import android.content.DialogInterface;
import android.content.Intent;

import com.dradafen.mobile.ec.ui.register.ResetLoginPwdActivity;

/**
 * 接口回调类
 *
 */
class ResetLoginPwdClickListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    ResetLoginPwdClickListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // With the count at 0, three more 1023 errors are needed before the too-many-attempts
        // dialog appears again.
        activity.inProgress = 0;
        activity.startActivity(new Intent(activity, ResetLoginPwdActivity.class));
        dialogInterface.dismiss();
    }
}
