/*
 * Validates the reserve amount on click and submits it: the field, with commas removed, must be
 * non-empty, parse as a double and exceed zero before activity.applyReserve runs.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dradafen.mobile.ec.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Listener used to submit reserve code apply request to server
 */
class ReservedAmountClickListener implements View.OnClickListener {

    final TopFinancialApplyReservedCodeActivity activity;

    ReservedAmountClickListener(TopFinancialApplyReservedCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Empty input gets its own toast and returns early, apart from the illegal-value case.
        if (TextUtils.isEmpty(activity.amountEdit.getText().toString().replaceAll(",", ""))) {
            Toast.makeText(activity, R.string.top_financial_apply_verify_code_toase_et_null, Toast.LENGTH_SHORT).show();
            return;
        }
        double total;
        try {
            // A parse failure such as "12a" shows the illegal toast, where the purchase listener
            // drops it silently.
            total = Double.parseDouble(activity.amountEdit.getText().toString().replaceAll(",", ""));
        } catch (NumberFormatException e) {
            Toast.makeText(activity, R.string.top_financial_apply_verify_code_toase_et_illegal, Toast.LENGTH_SHORT).show();
            return;
        }
        // "0" or "-5" parse fine but are rejected here with the same illegal toast.
        if (total <= 0) {
            Toast.makeText(activity, R.string.top_financial_apply_verify_code_toase_et_illegal, Toast.LENGTH_SHORT).show();
        } else {
            activity.applyReserve(total);
        }
    }
}
