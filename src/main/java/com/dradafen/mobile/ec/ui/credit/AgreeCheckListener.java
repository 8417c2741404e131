/*
 * Dialog button handler on the second add-card step that dismisses the dialog, sets the activity's
 * dayPicked flag and ticks the auto-alert check box.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.content.DialogInterface;

class AgreeCheckListener implements DialogInterface.OnClickListener
{
    final CreditAddStepTwoActivity activity;
    
    AgreeCheckListener(CreditAddStepTwoActivity creditAddStepTwoActivity)
    {
        this.activity = creditAddStepTwoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.dayPicked = true;
        activity.autoAlertCheckBox.setChecked(true);
    }
}
