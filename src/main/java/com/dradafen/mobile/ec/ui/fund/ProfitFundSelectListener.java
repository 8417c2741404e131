/*
 * Applies the fund chosen in the fund selection dialog to the query fields, then reruns the profit
 * query.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.DialogInterface;

import com.dradafen.mobile.ec.ui.R;

class ProfitFundSelectListener implements DialogInterface.OnClickListener {
	final FundProfitQueryActivity activity;

	ProfitFundSelectListener(FundProfitQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.selectedFundIndex = which;
		// An index at or past the end of fundHistoryList means no single fund: fundId becomes
		// empty and the label resets. With three funds, choice 3 takes this path, and
		// ProfitQueryFundsCallback's starting index of the list size is the same choice.
		if (activity.selectedFundIndex < activity.fundHistoryList.size()) {
			activity.fundId = activity.fundHistoryList.get(activity.selectedFundIndex).getFundId();
			activity.queryNameView.setText(activity.fundHistoryList.get(activity.selectedFundIndex).getFundNm());
		} else {
			activity.fundId = "";
			activity.queryNameView.setText(activity.getString(R.string.fund_profit_query_txt_nm));
		}

		activity.queryProfit();
	}
}
