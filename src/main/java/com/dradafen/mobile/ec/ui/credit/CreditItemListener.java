/*
 * Connects the three actions of each card row in CreditRepayAdapter to CreditServiceActivity:
 * viewing history, repaying and managing the card.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.content.Intent;
import android.os.Bundle;

import com.dradafen.mobile.ec.adapter.CreditRepayAdapter;
import com.dradafen.mobile.ec.bean.CreditInfo;

class CreditItemListener implements CreditRepayAdapter.CreditActionListener {
    final CreditServiceActivity activity;

    CreditItemListener(CreditServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewHistory(CreditInfo credit) {
        // Started without a result and with 2 as param_type_target_page, so returning from history
        // does not reload the list.
        this.activity.startActivity(new Intent(this.activity, CreditBillAndPayHistoryActivity.class).putExtra("com.htf.mobile", credit).putExtra("param_type_target_page", 2));
    }

    @Override
    public void onItemClick(CreditInfo credit) {
        // A row click first checks the account, and only then may open the repay screen.
        activity.loadAccountThenRepay(credit);
    }

    @Override
    public void onManageCard(CreditInfo credit) {
        Intent intent = new Intent(this.activity, CreditDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.htf.mobile", credit);
        intent.putExtras(bundle);
        // Request code 25 makes onActivityResult reload the list on any result code.
        this.activity.startActivityForResult(intent, 25);
    }
}
