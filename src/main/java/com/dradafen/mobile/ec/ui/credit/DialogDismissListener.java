/*
 * Positive button of the dialog that AccountCheckCallback2 shows. It only dismisses the dialog and
 * never reads the held callback.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener
{
    final AccountCheckCallback2 holder;
    
    DialogDismissListener(AccountCheckCallback2 accountCheckCallback2)
    {
        this.holder = accountCheckCallback2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
