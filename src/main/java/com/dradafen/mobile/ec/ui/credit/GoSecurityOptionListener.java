/*
 * Negative button of the dialog that AccountCheckCallback2 shows when repayment is not allowed. It
 * dismisses the dialog and opens the bank card security options screen from the callback's
 * activity.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.content.DialogInterface;
import android.content.Intent;

import com.dradafen.mobile.ec.ui.security.BankcardSecurityOptionActivity;

class GoSecurityOptionListener implements DialogInterface.OnClickListener
{
    final AccountCheckCallback2 holder;
    
    GoSecurityOptionListener(AccountCheckCallback2 accountCheckCallback2)
    {
        this.holder = accountCheckCallback2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        holder.activity.startActivity(new Intent(
                holder.activity,
                BankcardSecurityOptionActivity.class));
    }
}
