/*
 * Records the click, then has the home fragment fetch its reserve numbers; all further work
 * happens in fetchReserveNos.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HomeClickListener implements View.OnClickListener {
    final TopFinancialHomeNew home;

    HomeClickListener(TopFinancialHomeNew home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        home.fetchReserveNos();
    }
}
