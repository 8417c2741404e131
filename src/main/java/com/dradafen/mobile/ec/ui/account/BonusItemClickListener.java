/*
 * Opens BonusDetailsActivity for the tapped list row, passing that row's Bonus from the adapter as
 * a serializable extra.
 */
package com.dradafen.mobile.ec.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dradafen.mobile.ec.bean.Bonus;

class BonusItemClickListener implements AdapterView.OnItemClickListener {
    final BonusListFragment fragment;

    BonusItemClickListener(BonusListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires every adapter item to be a Bonus.
        Bonus bonus = (Bonus) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this.fragment.getActivity(), BonusDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The receiving screen has to read the extra with this same key to get the Bonus back.
        bundle.putSerializable("com.htf.mobile", bonus);
        intent.putExtras(bundle);
        this.fragment.startActivity(intent);
    }
}
