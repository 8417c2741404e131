/*
 * Toggles the ID-number screen's validate_idno_iv view as the user types: it is hidden while the
 * field holds any text and shown again once the field is empty.
 */
package com.dradafen.mobile.ec.ui.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dradafen.mobile.ec.ui.R;

/**
 * @see ValiDateIdnoActivity
 */
class IdnoTextWatcher implements TextWatcher {

    final ValiDateIdnoActivity activity;

    IdnoTextWatcher(ValiDateIdnoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        // Runs on each edit. Typing a first character gives length 1 and hides the view; clearing
        // the field gives length 0 and shows it again.
        activity.findViewById(R.id.validate_idno_iv).setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
