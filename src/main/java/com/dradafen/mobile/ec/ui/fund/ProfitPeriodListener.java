package com.dradafen.mobile.ec.ui.fund;

import android.widget.RadioGroup;

import com.dradafen.mobile.ec.ui.R;

/**
 * 基金收益期限选择监听
 * 
 */
class ProfitPeriodListener implements RadioGroup.OnCheckedChangeListener {
	
	final FundDetailsActivity activity;
	
	ProfitPeriodListener(FundDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// selectedTab is 0 for one month, 1 for three months and 2 for one year, the periods of
		// MONTH_COUNT, QUARTER_COUNT and YEAR_COUNT. It is set before updateProfitSelect in every
		// branch; other ids change nothing.
		switch (checkedId) {
		
			// 近一月
			case R.id.fund_details_profit_month:
				activity.queryYield(FundDetailsActivity.MONTH_COUNT);
				activity.selectedTab = 0;
				activity.updateProfitSelect();
				break;
			
			// 近三月
			case R.id.fund_details_profit_year:
				activity.queryYield(FundDetailsActivity.QUARTER_COUNT);
				activity.selectedTab = 1;
				activity.updateProfitSelect();
				break;
				
			// 近一年
			case R.id.fund_details_profit_3y:
				activity.queryYield(FundDetailsActivity.YEAR_COUNT);
				activity.selectedTab = 2;
				activity.updateProfitSelect();
				break;
				
			default:
				break;
		}
	}
	
}
