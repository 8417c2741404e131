/*
 * Traces the click and opens TopFinancialRedeemActivity for a result. It passes the activity's
 * ownInfo under the "com.htf.mobile" extra key, so the result returns tagged with request code 26.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Listener used to open redeem page
 */
class RedeemClickListener2 implements View.OnClickListener {

    final MyTopFinancialDetailsActivity activity;

    RedeemClickListener2(MyTopFinancialDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.startActivityForResult(new Intent(activity, TopFinancialRedeemActivity.class)
                .putExtra("com.htf.mobile", activity.ownInfo),
                26);
    }

}
