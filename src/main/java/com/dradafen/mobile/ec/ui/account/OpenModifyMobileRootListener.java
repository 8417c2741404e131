/*
 * Opens the mobile-number root screen from account details as request 38, after reporting the
 * click to NBSEventTrace. The result returns to AccountDetailsActivity's onActivityResult.
 */
package com.dradafen.mobile.ec.ui.account;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * @see ModifyMobileNoRootAcitivity
 */
class OpenModifyMobileRootListener implements View.OnClickListener {

    final AccountDetailsActivity activity;

    OpenModifyMobileRootListener(AccountDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent i = new Intent(activity, ModifyMobileNoRootAcitivity.class);
        activity.startActivityForResult(i, 38);
    }

}
