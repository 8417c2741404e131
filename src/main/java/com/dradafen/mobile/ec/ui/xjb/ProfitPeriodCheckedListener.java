/*
 * Maps the profit period radio buttons to the activity's ranges, each reloading the profits: week
 * loads rangeShort, month loads rangeMid and two months loads rangeLong.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.widget.RadioGroup;

import com.dradafen.mobile.ec.ui.R;

class ProfitPeriodCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final XJBProfitHomeActivity activity;

    ProfitPeriodCheckedListener(XJBProfitHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id matches no case and loads nothing.
        switch (checkedId) {
            case R.id.profit_home_week:
                activity.loadProfits(activity.rangeShort);
                break;
            case R.id.profit_home_month:
                activity.loadProfits(activity.rangeMid);
                break;
            case R.id.profit_home_twomonth:
                activity.loadProfits(activity.rangeLong);
                break;
        }
    }

}
