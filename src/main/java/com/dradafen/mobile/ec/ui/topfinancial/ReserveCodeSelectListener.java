/*
 * Routes a tap in the reserve-code option list: rows past the end of activity.reserveCodes open
 * the code verification screen, and every other row opens the purchase screen for the code at that
 * position.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;

import com.dradafen.mobile.ec.adapter.OptionListAdapter;
import com.dradafen.mobile.ec.bean.OptionBean;
import com.dradafen.mobile.ec.bean.ReserveCode;

class ReserveCodeSelectListener implements OptionListAdapter.OnOptionClickListener {

	final TopFinancialChooseReservedCodeActivity activity;

	ReserveCodeSelectListener(TopFinancialChooseReservedCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(OptionBean item, int position) {
		// Positions at or beyond the code count are extra rows after the codes; with two codes,
		// position 2 opens verification and positions 0 and 1 open purchase.
		if (position >= activity.reserveCodes.size()) {
			activity.startActivity(new Intent(activity, TopFinancialVerifyReserveCode.class));
		} else {
			ReserveCode code = (ReserveCode) activity.reserveCodes.get(position);
			// Sends the code's product, number and amount, and starts the screen for a result
			// under request code 31, the same code TopFinancialVerifyReserveCode checks before
			// finishing itself.
			activity.startActivityForResult(new Intent(activity, TopFinancialApplyToPurchaseActivity.class)
			.putExtra("com.htf.mobile", code.getTopFinancialInfo())
			.putExtra("param_reserve_code", code.getReserveNo())
			.putExtra("param_reserve_amount", code.getReserveAmt()), 31);
		}
	}
}
