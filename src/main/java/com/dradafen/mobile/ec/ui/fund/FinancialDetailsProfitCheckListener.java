/*
 * Maps the checked button in the profit period group to a yield query on the details activity:
 * month goes to PERIOD_SHORT, year to PERIOD_MID and 3y to PERIOD_LONG.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.widget.RadioGroup;

import com.dradafen.mobile.ec.ui.R;

class FinancialDetailsProfitCheckListener implements
		RadioGroup.OnCheckedChangeListener {

	final FinancialDetailsActivity activity;

	FinancialDetailsProfitCheckListener ( FinancialDetailsActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged ( RadioGroup group, int checkedId ) {
		switch (checkedId) {
		case R.id.financial_details_profit_month:
			activity.queryYield( FinancialDetailsActivity.PERIOD_SHORT );

			break;
		case R.id.financial_details_profit_year:
			activity.queryYield( FinancialDetailsActivity.PERIOD_MID );

			break;
		case R.id.financial_details_profit_3y:
			activity.queryYield( FinancialDetailsActivity.PERIOD_LONG );

			break;
		// Any other id, including -1 when the group's check is cleared, starts no query.
		default:
			break;
		}
	}

}
