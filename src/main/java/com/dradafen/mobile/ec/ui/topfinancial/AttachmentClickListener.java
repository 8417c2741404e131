/*
 * Click handler bound to one attachment of a product: each click is traced, then the attachment's
 * url is handed to the purchase activity's openLink.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.view.View;

import com.dradafen.mobile.ec.bean.TopFinancialInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Listener used to click attachment
 */
class AttachmentClickListener implements View.OnClickListener {
    final TopFinancialApplyToPurchaseActivity activity;
    /**
     * Fixed per listener, so each attachment view needs its own instance.
     */
    final TopFinancialInfo.AttachmentInfo attachment;

    AttachmentClickListener(TopFinancialApplyToPurchaseActivity activity, TopFinancialInfo.AttachmentInfo attachment) {
        this.activity = activity;
        this.attachment = attachment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.openLink(activity, attachment.url);
    }
}
