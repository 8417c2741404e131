/*
 * Opens a share toolbar at the bottom of the profit-share layout. It uses the share text and URL
 * from the task's info, plus an image chosen by the last segment of the task's path.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.view.Gravity;
import android.view.View;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.widget.ShareToolsBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ShareButtonClickListener implements View.OnClickListener {
    final ShareImageLoadTask owner;

    ShareButtonClickListener(ShareImageLoadTask context) {
        this.owner = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // For example, "a/b/c.png" splits into three parts and scene becomes "c.png"; a path with
        // no slash yields the whole path.
        String[] parts = owner.path.split("\\/");
        String scene = parts[parts.length - 1];
        ShareToolsBar toolsBar = new ShareToolsBar(owner.activity, "", owner.info.getShareText(), owner.info.getUrl(),
                owner.activity.getShareImgPath(scene), false,
                new ShareToolsBarListener(this));
        toolsBar.showAtLocation(owner.activity.findViewById(R.id.shareprofit_layout),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
