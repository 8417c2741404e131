/*
 * Lets the XJBHomeLoggedIn fragment open a ControlInfo's funOper value as a URI through an
 * ACTION_VIEW intent.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dradafen.mobile.ec.bean.ControlInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

// Opens the control's link, if it has one
class ControlInfoClickListener implements View.OnClickListener {
    final ControlInfo control;
    final XJBHomeLoggedIn host;

    ControlInfoClickListener(XJBHomeLoggedIn fragment, ControlInfo info) {
        this.host = fragment;
        this.control = info;
    }

    @Override
    public void onClick(View v) {
        // The click is reported to the tracing agent before any handling.
        NBSEventTrace.onClickEvent(v);
        // A null or empty funOper leaves the click doing nothing beyond the trace call; otherwise
        // the string is parsed into a URI as-is.
        if (!TextUtils.isEmpty(control.getFunOper())) {
            Intent opIntent = new Intent("android.intent.action.VIEW");
            opIntent.setData(Uri.parse(control.getFunOper()));
            host.startActivity(opIntent);
        }
    }
}
