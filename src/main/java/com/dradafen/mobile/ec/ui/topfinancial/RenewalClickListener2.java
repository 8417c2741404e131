/*
 * Traces the click and opens TopFinancialRenewalActivity for a result. It passes the activity's
 * ownInfo under the "com.htf.mobile" extra key, so the result returns tagged with request code 27.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Listener used to open renewal page
 */
class RenewalClickListener2 implements View.OnClickListener {

    final MyTopFinancialDetailsActivity activity;

    RenewalClickListener2(MyTopFinancialDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.startActivityForResult(new Intent(activity, TopFinancialRenewalActivity.class)
                .putExtra("com.htf.mobile", activity.ownInfo),
                27);
    }
}
