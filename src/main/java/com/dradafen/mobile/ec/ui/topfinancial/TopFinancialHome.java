/*
 * Shows the logged-in or the logged-out top financial home, chosen again on each resume from a
 * stored login flag.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import com.dradafen.mobile.ec.ui.base.BaseContainerFragment;
import com.dradafen.mobile.ec.util.PreferencesHelper;

/**
 * 优选理财container
 */
public class TopFinancialHome extends BaseContainerFragment {

    @Override
    public void onResume() {
        super.onResume();
        boolean isLogin = PreferencesHelper.getBooleanPreference(getActivity(),
                "preferences_login_states");
        if (isLogin) {
            // A new fragment instance is created on every resume, so neither child keeps its state
            // across resumes.
            switchFragment(new TopFinancialHomeNew(), false);
        } else {
            switchFragment(new TopFinancialHomeNotLogin(), false);
        }
    }

}
