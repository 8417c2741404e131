/*
 * Enters edit mode for the message list: the adapter is switched into edit mode and redrawn, then
 * the bottom-bar popup is shown directly below footerPanel with no offset, and while it is showing
 * unbindCheckBox makes checkboxes visible.
 */
package com.dradafen.mobile.ec.ui.account;

import android.view.View;

import com.dradafen.mobile.ec.adapter.TaskAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MessageMenuClickListener implements View.OnClickListener {
    final MessageCenterFragment fragment;

    MessageMenuClickListener(MessageCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        ((TaskAdapter) this.fragment.adapter).setEditMode(true);
        ((TaskAdapter) this.fragment.adapter).notifyDataSetChanged();

        this.fragment.bottomBarPopup.showAsDropDown(this.fragment.footerPanel, 0, 0);
    }
}
