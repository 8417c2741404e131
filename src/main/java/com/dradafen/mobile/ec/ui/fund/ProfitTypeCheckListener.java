/*
 * Turns a checked preset range tab on the profit query screen into start and end dates and reruns
 * the query.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.widget.RadioGroup;

import com.dradafen.mobile.ec.ui.R;

import java.util.Date;

class ProfitTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
	final FundProfitQueryActivity activity;

	ProfitTypeCheckListener(FundProfitQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Ids other than the three tabs, including -1 from clearCheck, match no case and leave the
		// fields and query unchanged.
		switch (checkedId) {
		case R.id.profit_month:
			// Start uses monthsAgoDate(1), (3) or (12) for the three tabs and end uses today.
			// queryProfit runs only after both fields are set.
			activity.queryStartView.setText(activity.formatPreviousDay(activity.monthsAgoDate(1)));
			activity.queryEndView.setText(activity.formatPreviousDay(new Date()));
			activity.queryProfit();
			break;
		case R.id.profit_3month:
			activity.queryStartView.setText(activity.formatPreviousDay(activity.monthsAgoDate(3)));
			activity.queryEndView.setText(activity.formatPreviousDay(new Date()));
			activity.queryProfit();
			break;
		case R.id.profit_year:
			activity.queryStartView.setText(activity.formatPreviousDay(activity.monthsAgoDate(12)));
			activity.queryEndView.setText(activity.formatPreviousDay(new Date()));
			activity.queryProfit();
			break;
		}
	}
}
