/*
 * Routes a click on the title bar add button to goAddCredit, after reporting the click to
 * NBSEventTrace. showCreditList attaches it only when the list has cards.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AddCreditClickListener implements View.OnClickListener {
    final CreditServiceActivity activity;

    AddCreditClickListener(CreditServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        this.activity.goAddCredit();
    }
}
