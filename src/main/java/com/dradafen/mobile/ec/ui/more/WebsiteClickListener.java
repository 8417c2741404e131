/*
 * Click listener that opens the website_url resource in an app that can view web addresses.
 */
package com.dradafen.mobile.ec.ui.more;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dradafen.mobile.ec.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class WebsiteClickListener implements View.OnClickListener {
    final AboutActivity activity;

    WebsiteClickListener(AboutActivity aboutActivity) {
        activity = aboutActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://" + activity.getString(R.string.website_url))));
    }
}
