/*
 * Opens a new dialog on each click of the loan-apply tip, titled from act_dialog_title, showing
 * the captured tip text, with a confirm button whose handler does nothing.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.widget.AlertDialog2;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoanApplyTipClickListener implements View.OnClickListener {

    final LoanApplyTipCallback owner;
    /**
     * Stored at creation, so the dialog shows the text as it was when the tip was set, even if the
     * tip view changes later.
     */
    final String text;

    LoanApplyTipClickListener(LoanApplyTipCallback owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        new AlertDialog2.AlertDialogBuilder(owner.loan).setTitle(owner.loan.getString(R.string.act_dialog_title))
                .setMessage(text).setPositiveButton(owner.loan.getString(R.string.public_btn_sure),
                        new EmptyDialogClickListener(this)).create().show();
    }
}
