/*
 * Forwards every checked-state change of a compound button to LoginActivity.toggleHistoryPanel,
 * passing the new state as is and keeping no state of its own.
 */
package com.dradafen.mobile.ec.ui.login;

import android.widget.CompoundButton;

class AutoLoginCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final LoginActivity activity;

    AutoLoginCheckedListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        activity.toggleHistoryPanel(checked);
    }
}
