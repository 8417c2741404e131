/*
 * Validates the purchase form on click and starts the purchase. The agreement box must be checked,
 * then the amount text, with commas removed, must parse as a number above zero before
 * activity.purchase is called; otherwise a short toast names the problem.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dradafen.mobile.ec.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Listener used to validate the input and purchase
 */
class ApplyPurchaseClickListener implements View.OnClickListener {

    final TopFinancialApplyToPurchaseActivity activity;

    ApplyPurchaseClickListener(TopFinancialApplyToPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Thousands separators are stripped, so "1,000.50" becomes "1000.50".
        final String amount = activity.amountEdit.getText().toString().replaceAll(",", "");

        if (!activity.notificationCheckBox.isChecked()) {
            Toast.makeText(activity, R.string.top_financial_purchase_toast_agreement_check,
                    Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(amount)) {
            Toast.makeText(activity, R.string.top_financial_purchase_toast_quantity,
                    Toast.LENGTH_SHORT).show();
        } else {
            try {
                // Parses the same comma-free text again. Input such as "abc" throws, and any
                // exception here, including one from purchase, is swallowed with no toast.
                double total = Double.parseDouble(activity.amountEdit.getText().toString()
                        .replaceAll(",", ""));
                // Zero and negative amounts get the same toast as an empty field.
                if (total <= 0) {
                    Toast.makeText(activity, R.string.top_financial_purchase_toast_quantity,
                            Toast.LENGTH_SHORT).show();
                } else {
                    activity.purchase(total);
                }
            } catch (Exception ignored) {
            }
        }
    }
}
