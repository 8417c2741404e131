/*
 * Routes a tap on the fund entry by the fragment's loaded account info: accounts with fund assets
 * go to the fund router, and the others go to MainActivity.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.content.Intent;
import android.view.View;

import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.fund.FundRouterActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FundEntryClickListener implements View.OnClickListener {
    final XJBHomeLoggedIn owner;

    FundEntryClickListener(XJBHomeLoggedIn fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The tap is ignored until accountInfo has been loaded.
        if (owner.accountInfo != null) {
            Intent intent = null;
            // Only the exact string "1" counts; null, empty or any other value takes the
            // MainActivity branch with param_tabid 2.
            if ("1".equals(owner.accountInfo.getHasFundAsset())) {
                intent = new Intent(owner.getActivity(), FundRouterActivity.class);
                intent.putExtra("param_type_target_page", 1);// 基金路由
            } else {
                intent = new Intent(owner.getActivity(), MainActivity.class);
                intent.putExtra("param_tabid", 2);
            }
            owner.startActivity(intent);
        }
    }

}
