/*
 * Login gate for the account entry: a logged-out user goes through the fragment's relogin, while a
 * logged-in user triggers a POST to the account service whose reply AccountCheckCallback handles.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.view.View;

import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AccountEntryClickListener implements View.OnClickListener {
    final FundQueryForHistoryFragment fragment;

    AccountEntryClickListener(FundQueryForHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (!PreferencesHelper.getBooleanPreference(fragment.getActivity(), "preferences_login_states")) {
            fragment.relogin();
        } else {
            // The callback reaches the fragment through this listener's fragment field.
            ApiClient.httpPost(fragment.getActivity(), "services/account/account", null, false, new AccountCheckCallback(this));
        }
    }
}
