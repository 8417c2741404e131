/*
 * When a field of FundPledgeRepaymentAddActivity gains focus, posts RepaymentAddFocusScrollTask
 * 300 ms later on a Handler made on the current thread; losing focus schedules nothing.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.os.Handler;
import android.view.View;

class RepaymentAddFocusListener implements View.OnFocusChangeListener {

    final FundPledgeRepaymentAddActivity activity;

    RepaymentAddFocusListener(FundPledgeRepaymentAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            Handler handler = new Handler();
            // 使用handler的postDelayed实现延时滚动
            handler.postDelayed(new RepaymentAddFocusScrollTask(this), 300L);
        }
    }
}
