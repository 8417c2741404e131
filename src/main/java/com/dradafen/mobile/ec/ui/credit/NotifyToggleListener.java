/*
 * Handles a tap on the repay-success alert toggle. With no alert day it prompts and opens the
 * picker; with one it asks to confirm turning off.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.dradafen.mobile.ec.ui.R;

class NotifyToggleListener implements CompoundButton.OnCheckedChangeListener {
    final CreditRepaySuccessActivity activity;

    NotifyToggleListener(CreditRepaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The branch follows selectedDayIndex, not isChecked, so the stored state decides the
        // action.
        if(this.activity.selectedDayIndex < 0) {
            Toast.makeText(this.activity, R.string.credit_detail_notifytoggle_on_alert, Toast.LENGTH_SHORT).show();
            this.activity.showDayPicker();
        } else {
            this.activity.showNotifyOffAlert();
        }

        // Detaches itself so the later setChecked resync stays silent. syncAlertViews
        // reattaches it.
        this.activity.notifyToggle.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)null);
    }
}
