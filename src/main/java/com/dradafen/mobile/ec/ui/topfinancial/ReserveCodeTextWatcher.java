/*
 * Shows the reserve code explain view while the reserve code input is empty and hides it once text
 * is entered, checking after every edit; the other two watcher callbacks do nothing.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dradafen.mobile.ec.ui.R;

/**
 * 预约码输入文本监听器
 */
class ReserveCodeTextWatcher implements TextWatcher {
    final TopFinancialVerifyReserveCode activity;

    ReserveCodeTextWatcher(TopFinancialVerifyReserveCode activity) {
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
        // Reads the activity's input field rather than s, so this only tracks that field if the
        // watcher is attached to reserveCodeInput.
        if (TextUtils.isEmpty(activity.reserveCodeInput.getText())) {
            activity.findViewById(R.id.reserve_code_explain).setVisibility(View.VISIBLE);
        } else {
            // GONE also frees the view's space in the layout, unlike INVISIBLE.
            activity.findViewById(R.id.reserve_code_explain).setVisibility(View.GONE);
        }
    }
}
