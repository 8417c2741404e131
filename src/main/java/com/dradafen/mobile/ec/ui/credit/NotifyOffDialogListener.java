/*
 * Confirms turning the alert off. It dismisses the dialog, sets selectedDayIndex to -1 and saves,
 * so saveAlertSetting sends alertTp "0".
 */
package com.dradafen.mobile.ec.ui.credit;

import android.content.DialogInterface;

class NotifyOffDialogListener implements DialogInterface.OnClickListener {
    final CreditRepaySuccessActivity activity;

    NotifyOffDialogListener(CreditRepaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.selectedDayIndex = -1;
        this.activity.saveAlertSetting();
    }
}
