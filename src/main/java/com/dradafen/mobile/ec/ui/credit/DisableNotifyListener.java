/*
 * Confirms turning the reminder off. After dismissing, it sets alertDay to -1, the value the
 * option list treats as unset, then saves the card.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.content.DialogInterface;

class DisableNotifyListener implements DialogInterface.OnClickListener
{
    final CreditDetailsActivity activity;
    
    DisableNotifyListener(CreditDetailsActivity creditDetailsActivity)
    {
        this.activity = creditDetailsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.alertDay = -1;
        activity.saveCredit();
    }
}
