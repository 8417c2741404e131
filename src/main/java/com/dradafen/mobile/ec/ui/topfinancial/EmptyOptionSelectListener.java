/*
 * Option click listener for MyTopFinancialDetailsActivity whose onItemClick ignores the selected
 * option and position; this class never uses the activity reference it holds.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import com.dradafen.mobile.ec.adapter.OptionListAdapter;
import com.dradafen.mobile.ec.bean.OptionBean;

/**
 * Listener used to response option select, does nothing
 */
class EmptyOptionSelectListener implements OptionListAdapter.OnOptionClickListener {

    final MyTopFinancialDetailsActivity activity;

    EmptyOptionSelectListener(MyTopFinancialDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(OptionBean data, int position) {
    }

}
