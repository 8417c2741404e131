/*
 * Forwards a dialog's dismissal to the BaseActivity.DismissCallback given at construction;
 * onDismiss ignores which dialog closed and calls the callback's no-argument onDismiss.
 */
package com.dradafen.mobile.ec.ui.base;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    final BaseActivity activity;
    final BaseActivity.DismissCallback callback;

    DialogDismissListener(BaseActivity activity, BaseActivity.DismissCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        callback.onDismiss();
    }
}
