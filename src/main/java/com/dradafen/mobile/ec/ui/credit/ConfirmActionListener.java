/*
 * Dialog button on the card details screen that dismisses the dialog first and then calls the
 * activity's deleteCard.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.content.DialogInterface;

class ConfirmActionListener implements DialogInterface.OnClickListener
{
    final CreditDetailsActivity activity;
    
    ConfirmActionListener(CreditDetailsActivity creditDetailsActivity)
    {
        this.activity = creditDetailsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.deleteCard();
    }
}
