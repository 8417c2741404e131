/*
 * Dialog button on the card details screen that only dismisses the dialog; the held activity is
 * never read.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener
{
    final CreditDetailsActivity activity;
    
    CancelDialogListener(CreditDetailsActivity creditDetailsActivity)
    {
        this.activity = creditDetailsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
