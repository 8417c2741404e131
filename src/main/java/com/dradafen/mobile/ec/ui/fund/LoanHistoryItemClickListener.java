/*
 * Opens FundPledgeRepaymentRootActivity for a tapped loan-history row, passing the row's
 * FundLoanInfo in the extras.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dradafen.mobile.ec.bean.FundLoanInfo;

class LoanHistoryItemClickListener implements AdapterView.OnItemClickListener {
	final FundLoanHistoryListFragment fragment;

	LoanHistoryItemClickListener(FundLoanHistoryListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		FundLoanInfo loanInfo = (FundLoanInfo) parent.getAdapter().getItem(
				position);
		Intent intent = new Intent(fragment.getActivity(),
				FundPledgeRepaymentRootActivity.class);

		Bundle extrasBundle = new Bundle();
		// The item is stored under the "com.htf.mobile" key, so any screen reading it must use
		// that key.
		extrasBundle.putSerializable("com.htf.mobile", loanInfo);
		intent.putExtras(extrasBundle);
		fragment.startActivity(intent);
	}
}
