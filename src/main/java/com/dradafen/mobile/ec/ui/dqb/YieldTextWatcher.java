/*
 * Recomputes the expected-yield label on the details activity each time its amount field changes,
 * by multiplying the typed amount by the product's expected yield rate; the other two watcher
 * callbacks do nothing.
 */
package com.dradafen.mobile.ec.ui.dqb;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.FormatUtils;

class YieldTextWatcher implements TextWatcher {
    final DQBProductDetailsActivity activity;

    YieldTextWatcher(DQBProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Input is trimmed and parsed as a whole number, so empty text, a decimal such as
            // "12.5" or anything non-numeric throws, and the catch leaves the label showing its
            // previous value.
            long amt = Long.valueOf(this.activity.amountInput.getText().toString().trim());
            ((TextView) this.activity.findViewById(R.id.yieldExpected)).setText(this.activity.getString(R.string.dqb_products_detail_label_yield_expected, FormatUtils.formatOptionalDecimals(amt * this.activity.detailInfo.getExpectYieldRat())));
        } catch (Exception e) {
        }
    }

}
