/*
 * Each time it resumes, shows the logged-in or not-logged-in query page according to the stored
 * login-state preference, so the page follows login changes made elsewhere.
 */
package com.dradafen.mobile.ec.ui.ecquery;

import com.dradafen.mobile.ec.ui.base.BaseContainerFragment;
import com.dradafen.mobile.ec.util.PreferencesHelper;

/**
 * 交易查询首页
 */
public class EcQueryHome extends BaseContainerFragment {

    @Override
    public void onResume() {
        super.onResume();
        if (PreferencesHelper.getBooleanPreference(getActivity(), ("preferences_login_states"))) {
            switchFragment(new EcQueryHomeLoggedIn(), false);
        } else {
            switchFragment(new EcQueryHomeNotLogin(), false);
        }
    }
}
