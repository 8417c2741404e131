/*
 * Keeps the activity's melonMd field in step with the dividend radio group, setting "0" for the
 * reinvest choice and "1" for the cash choice.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.widget.RadioGroup;

import com.dradafen.mobile.ec.ui.R;

class MelonRadioListener implements RadioGroup.OnCheckedChangeListener {

    final FundOwnDetailsSetMelonActivity activity;

    MelonRadioListener(FundOwnDetailsSetMelonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, including -1 when the group is cleared, leaves melonMd unchanged.
        switch (checkedId) {
            // 红利再投
            case R.id.fund_details_melone_invest:
                activity.melonMd = "0";
                break;
            case R.id.fund_details_melone_cash:
                activity.melonMd = "1";
                break;
        }
    }
}
