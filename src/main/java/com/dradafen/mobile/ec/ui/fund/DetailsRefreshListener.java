/*
 * Handles a pull-to-refresh on the fund details scroll view: it drops the cached detail for the
 * intent's fund id, checks the one-month profit button, reloads the page, then posts a task that
 * ends the refresh indicator.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.os.Handler;
import android.widget.RadioButton;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.ToastUtil;

/**
 * 基金详情页刷新监听
 * 
 */
class DetailsRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

	final FundDetailsActivity activity;
	
	DetailsRefreshListener(FundDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {

		// clear page cache
		ToastUtil.removeCachedFundDetail(activity.getIntent().getStringExtra("params_fundid"));
		
		// reset selector
		RadioButton monthSelector = (RadioButton) activity.findViewById(R.id.fund_details_profit_month);
		monthSelector.setChecked(true);

		// reload data
		try {
			// A load failure is only printed; the indicator is still cleared below.
			activity.loadData();
		} catch (ApiException e) {
			e.printStackTrace();
		}
		
		// hide loading status
		new Handler().post(new RefreshCompleteTask(this, refreshView));
	}

}
