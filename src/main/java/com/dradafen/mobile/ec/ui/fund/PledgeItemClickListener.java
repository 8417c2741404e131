/*
 * Opens FundPledgeLoan for a tapped pledge row, passing its id, type and market value.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradafen.mobile.ec.bean.FundPledgeInfo;

class PledgeItemClickListener implements AdapterView.OnItemClickListener {
	final FundLoanListChooseFragment fragment;

	PledgeItemClickListener(FundLoanListChooseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		FundPledgeInfo pledgeInfo = (FundPledgeInfo) parent.getAdapter()
				.getItem(position);
		Intent intent = new Intent(fragment.getActivity(),
				FundPledgeLoan.class);
		intent.putExtra("params_fundId", pledgeInfo.getId());
		intent.putExtra("params_type", pledgeInfo.getType());
		intent.putExtra("params_fundvalue", pledgeInfo.getMarketValue());
		// Request code 42 sends the result back to this fragment; the loan-list launches use the
		// same code.
		fragment.startActivityForResult(intent, 42);
	}
}
