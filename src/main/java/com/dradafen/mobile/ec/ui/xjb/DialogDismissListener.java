/*
 * Dialog button handler that dismisses the dialog whichever button fired it.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final XJBHomeLoggedIn owner;

    DialogDismissListener(XJBHomeLoggedIn fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
