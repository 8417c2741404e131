/*
 * Records the click, then opens MyTopFinancialActivity from the home fragment's activity with no
 * extras attached.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 我的掌上财富按钮点击监听器
 */
class MyTopFinancialClickListener implements View.OnClickListener {
    final TopFinancialHomeNew home;

    MyTopFinancialClickListener(TopFinancialHomeNew home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // 跳转到我的掌上财富页面
        home.startActivity(new Intent(home.getActivity(), MyTopFinancialActivity.class));
    }
}
