/*
 * Single-pane host that picks its fragment from the int extra param_type_target_page: 1 gives the
 * message center list and 2 the bonus list. Its own initView and loadData do nothing.
 */
package com.dradafen.mobile.ec.ui.account;

import android.support.v4.app.Fragment;

import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.base.BaseListFragment;
import com.dradafen.mobile.ec.ui.base.SimpleSinglePaneActivity;

public class AccountRouterActivity extends SimpleSinglePaneActivity {

    @Override
    public void initView() {

    }

    @Override
    public void loadData() throws ApiException {

    }

    @Override
    protected Fragment createFragment() {
        BaseListFragment fragment = null;
        int typePage = getIntent().getIntExtra("param_type_target_page", 0);
        switch (typePage) {
            case 1:
                fragment = new MessageCenterFragment();
                break;
            case 2:
                fragment = new BonusListFragment();
                break;
            // Any other value, including 0 when the extra is missing, leaves the fragment null and
            // returns null.
            default:
                break;
        }
        return fragment;
    }
}
