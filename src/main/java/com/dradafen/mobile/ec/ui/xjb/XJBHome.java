/*
 * On every resume, shows a fresh logged-in or not-logged-in fragment according to the boolean
 * preference "preferences_login_states", so a login change made elsewhere shows on return.
 */
package com.dradafen.mobile.ec.ui.xjb;

import com.dradafen.mobile.ec.ui.base.BaseContainerFragment;
import com.dradafen.mobile.ec.util.PreferencesHelper;

public class XJBHome extends BaseContainerFragment {

    @Override
    public void onResume() {
        super.onResume();
        if (PreferencesHelper.getBooleanPreference(getActivity(), "preferences_login_states")) {
            switchFragment(new XJBHomeLoggedIn(), false);
        } else {
            switchFragment(new XJBHomeNotLogin(), false);
        }
    }

}
