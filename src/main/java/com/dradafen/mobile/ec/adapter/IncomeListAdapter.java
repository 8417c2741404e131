/*
 * Fills rows of an income-detail list from Income entities, with the display mode picked by an
 * income type fixed at construction. buildView inflates and caches the three row views on first
 * use. It then shows either the paid income with a three-decimal yield (types "8" and "1") or the
 * net value with a two-decimal yield (all other types), and colours the yield by its sign.
 */
package com.dradafen.mobile.ec.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.Income;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.FormatUtils;

import java.util.List;

/**
 * 收益明细适配器
 * 
 */
public class IncomeListAdapter extends BaseListAdapter<Income> {

	// 收益明细类型
	private String incomeType;

	public IncomeListAdapter(Context context, List<Income> data,
			String incomeType) {
		super(context, data);
		// The type is stored once and applies to every row, so one adapter instance never mixes
		// the two display modes.
		this.incomeType = incomeType;
	}

	public class IncomeViewHolder {
		TextView navView;
		TextView navDateView;
		TextView yieldView;
	}

	@Override
	public View buildView(int position, View convertView, ViewGroup parent) {
		IncomeViewHolder holder;
		View resultView;

		if (convertView == null) {
			// The context must be an Activity for this cast to succeed.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			resultView = inflater.inflate(
					R.layout.list_item_fund_details_income, null);
			holder = new IncomeViewHolder();
			holder.navView = (TextView) resultView
					.findViewById(R.id.fund_details_income_nav);
			holder.navDateView = (TextView) resultView
					.findViewById(R.id.fund_details_income_navdate);
			holder.yieldView = (TextView) resultView
					.findViewById(R.id.fund_details_income_yield);
			resultView.setTag(holder);
		} else {
			resultView = convertView;
			holder = (IncomeViewHolder) resultView.getTag();
		}

		Income entity = getItem(position);

		if ("8".equals(incomeType) || "1".equals(incomeType)) {
			// The paid-income value is set as given, with no formatting, unlike the net value in
			// the other branch.
			holder.navView.setText(entity.getIncomePay());
			holder.yieldView.setText(FormatUtils
					.formatPercentThreeDecimals(entity.getYield()));
		} else {
			holder.navView.setText(FormatUtils.formatUpToFourDecimals(entity
					.getNav()));
			holder.yieldView.setText(FormatUtils
					.formatPercentTwoDecimals(entity.getYield()));
		}

		holder.navDateView.setText(entity.getChangeDateFat());

		// A yield of 0 or more is red and a negative one green; for example 0.0 is red and -0.35
		// is green.
		holder.yieldView
				.setTextColor(context.getResources().getColor(
						entity.getYield() >= 0 ? R.color.global_red
								: R.color.global_green));

		return resultView;
	}

}
