/*
 * A ClickableSpan laid over the card-update description; its click does nothing but pass the
 * widget to the event-trace call.
 */
package com.dradafen.mobile.ec.adapter;

import android.text.style.ClickableSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class UpdateClickableSpan extends ClickableSpan {

    final PaymentChannelAdapter owner;
    
    UpdateClickableSpan(PaymentChannelAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        NBSEventTrace.onClickEvent(widget);
    }
}
