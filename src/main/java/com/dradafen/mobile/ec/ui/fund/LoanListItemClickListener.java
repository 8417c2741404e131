/*
 * Opens FundPledgeRepaymentRootActivity for a tapped row of the loan list, handing over the row's
 * FundLoanInfo.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dradafen.mobile.ec.bean.FundLoanInfo;

class LoanListItemClickListener implements AdapterView.OnItemClickListener {
	final FundLoanListFragment fragment;

	LoanListItemClickListener(FundLoanListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast assumes the adapter holds FundLoanInfo items; any other item type throws
		// ClassCastException.
		FundLoanInfo loanInfo = (FundLoanInfo) parent.getAdapter().getItem(
				position);
		Intent intent = new Intent(fragment.getActivity(),
				FundPledgeRepaymentRootActivity.class);

		Bundle extrasBundle = new Bundle();
		// The loan travels as a Serializable under the "com.htf.mobile" key.
		extrasBundle.putSerializable("com.htf.mobile", loanInfo);
		intent.putExtras(extrasBundle);
		fragment.startActivity(intent);
	}
}
