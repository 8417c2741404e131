/*
 * Click handler on the card details screen that records the click through NBSEventTrace and then
 * passes the clicked view to the activity's showMenu.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DetailsClickListener implements View.OnClickListener
{
    final CreditDetailsActivity activity;
    
    DetailsClickListener(CreditDetailsActivity creditDetailsActivity)
    {
        this.activity = creditDetailsActivity;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        activity.showMenu(v);
    }
}
