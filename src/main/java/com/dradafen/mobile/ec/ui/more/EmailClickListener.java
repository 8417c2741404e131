/*
 * Click listener that opens a mail composer addressed to the customer_service_mail resource.
 */
package com.dradafen.mobile.ec.ui.more;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dradafen.mobile.ec.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EmailClickListener implements View.OnClickListener {
    final AboutActivity activity;

    EmailClickListener(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", activity.getString(R.string.customer_service_mail), null));
        // The chooser shows the system picker titled "Send email..." on every click instead of
        // using a default app. No subject or body extras are set.
        activity.startActivity(Intent.createChooser(intent, "Send email..."));
    }
}
