/*
 * Dialog button handler on the success screen that routes by whether a graphic password is stored.
 * With no "mpassword" preference it opens SetGraphicPasswordActivity with target type 0 under
 * request code 9 and keeps this screen open. Otherwise it starts MainActivity and finishes this
 * screen.
 */
package com.dradafen.mobile.ec.ui.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.security.SetGraphicPasswordActivity;
import com.dradafen.mobile.ec.util.PreferencesHelper;

class GraphicPasswordDialogListener implements DialogInterface.OnClickListener {
    final UserOperationSucceedActivity activity;

    GraphicPasswordDialogListener(UserOperationSucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        // The dialog is dismissed before either branch, so it is gone even when this activity
        // stays open.
        dialog.dismiss();
        String man = PreferencesHelper.getStringPreference(this.activity, "mpassword");
        if (TextUtils.isEmpty(man)) {
            Intent intent = new Intent(this.activity, SetGraphicPasswordActivity.class);
            intent.putExtra(SetGraphicPasswordActivity.targetTypeParam, 0);
            this.activity.startActivityForResult(intent, 9);
            return;
        }
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
