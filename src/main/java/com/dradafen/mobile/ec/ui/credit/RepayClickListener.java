package com.dradafen.mobile.ec.ui.credit;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens the bill popup anchored to the tapped view.
 */
class RepayClickListener implements View.OnClickListener
{
    final CreditRepayActivity activity;
    
    RepayClickListener(CreditRepayActivity creditRepayActivity)
    {
        this.activity = creditRepayActivity;
    }

    @Override
    public void onClick(View v)
    {
        // Report the click to the event trace before the popup opens.
        NBSEventTrace.onClickEvent(v);
        activity.showBillPopup(v);
    }
    
}
