/*
 * Makes part of ModifyMobileNoCantActivity's text open the website named by a string resource in
 * an external viewer.
 */
package com.dradafen.mobile.ec.ui.account;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dradafen.mobile.ec.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class WebsiteLinkSpan extends ClickableSpan {
    final ModifyMobileNoCantActivity activity;

    WebsiteLinkSpan(ModifyMobileNoCantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        NBSEventTrace.onClickEvent(widget);

        Uri uri = Uri.parse("http://" + this.activity.getString(R.string.retrieve_txt_website));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
    }
}
