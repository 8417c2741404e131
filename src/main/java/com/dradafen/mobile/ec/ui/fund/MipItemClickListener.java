/*
 * Opens FundMipDetailsActivity for a tapped row, passing that row's entry and the held-fund info
 * given at construction.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dradafen.mobile.ec.bean.HoldOwnFundInfo;

import java.io.Serializable;
import java.util.ArrayList;

class MipItemClickListener implements AdapterView.OnItemClickListener {

    final FundOwnMipListActivity activity;
    final HoldOwnFundInfo info;

    MipItemClickListener(FundOwnMipListActivity activity, HoldOwnFundInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int position, long paramLong) {
        Intent intent = new Intent(activity, FundMipDetailsActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<Object> arrayList = new ArrayList<Object>();
        // Reads the list from the activity's own start intent, so row positions must follow that
        // list's order; a missing extra fails at the get call below.
        Serializable serializable = activity.getIntent().getSerializableExtra("com.htf.mobile");
        // Wraps the chosen entry in a new one-element list under the same key the full list came
        // in.
        arrayList.add(((ArrayList<?>) serializable).get(position));
        bundle.putSerializable("com.htf.mobile", arrayList);
        bundle.putSerializable("com.htf.mobile.extension", info);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
