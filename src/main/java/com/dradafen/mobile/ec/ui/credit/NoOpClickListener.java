/*
 * Dialog button handler that takes no action and does not itself dismiss the dialog. The held
 * activity is never read.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener
{
    final CreditDetailsActivity activity;
    
    NoOpClickListener(CreditDetailsActivity creditDetailsActivity)
    {
        this.activity = creditDetailsActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // nop
    }
}
