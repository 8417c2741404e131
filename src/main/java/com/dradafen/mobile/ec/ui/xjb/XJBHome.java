package com.dradafen.mobile.ec.ui.xjb;

import com.dradafen.mobile.ec.ui.base.BaseContainerFragment;
import com.dradafen.mobile.ec.util.PreferencesHelper;

public class XJBHome extends BaseContainerFragment {

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a login or logout made elsewhere swaps the content when the
        // user returns.
        if (PreferencesHelper.getBooleanPreference(getActivity(), "loginState")) {
            replaceFragment(new XJBHomeLoggedIn(), false);
        } else {
            replaceFragment(new XJBHomeNotLogin(), false);
        }
    }

}
