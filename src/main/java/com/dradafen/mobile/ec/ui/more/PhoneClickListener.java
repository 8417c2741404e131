/*
 * Click listener that opens the dialer prefilled with the customer service number.
 */
package com.dradafen.mobile.ec.ui.more;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.RegexValidator;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PhoneClickListener implements View.OnClickListener {
    final AboutActivity activity;

    PhoneClickListener(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The number passes through RegexValidator.stripCountryCode before going into the tel URI.
        // DIAL only fills in the dialer; it places no call and needs no call permission.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + RegexValidator.stripCountryCode(activity.getString(R.string.customer_service_tel))));
        activity.startActivity(intent);
    }
}
