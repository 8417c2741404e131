/*
 * When a field of FundPledgeLoan gains focus, waits 300 ms and then shifts the layout up through
 * PledgeLoanFocusScrollTask; losing focus schedules nothing.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.os.Handler;
import android.view.View;

class PledgeLoanFocusListener implements View.OnFocusChangeListener {

    final FundPledgeLoan loan;

    PledgeLoanFocusListener(FundPledgeLoan loan) {
        this.loan = loan;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Created on the UI thread, so the delayed task also runs on it and may touch views.
            Handler handler = new Handler();
            // 使用handler的postDelayed实现延时滚动
            handler.postDelayed(new PledgeLoanFocusScrollTask(this), 300L);
        }
    }
}
