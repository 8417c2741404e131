/*
 * Single-pane host whose fragment is chosen by the "param_type_target_page" extra: 1 gives
 * CreditBillListFragment and 2 gives CreditPayHistoryFragment. A missing extra, which defaults to
 * 0, or any other value makes createFragment return null. loadData and initView do nothing.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.support.v4.app.Fragment;

import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.base.SimpleSinglePaneActivity;

public class CreditBillAndPayHistoryActivity extends SimpleSinglePaneActivity {
    @Override
    public void loadData() throws ApiException {
    }

    @Override
    public void initView() {
    }

    @Override
    protected Fragment createFragment() {
        Fragment fragment = null;
        switch (getIntent().getIntExtra("param_type_target_page", 0)) {
            case 1:
                fragment = new CreditBillListFragment();
                break;
            case 2:
                fragment = new CreditPayHistoryFragment();
                break;
        }
        return fragment;
    }
}
