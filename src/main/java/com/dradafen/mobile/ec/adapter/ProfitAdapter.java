/*
 * Lists Income items as rows with a date, a plus-signed amount and a horizontal bar. Each bar's
 * width scales its incomeUnPay between the smallest and largest in the list. updateRange
 * recomputes those bounds and the bar padding on construction and after addItems and replaceItems,
 * so widths compare against the current items.
 */
package com.dradafen.mobile.ec.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.Income;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.ScreenUtil;

import java.util.List;

public class ProfitAdapter extends BaseListAdapter<Income> {

	public ProfitAdapter(Context context, List<Income> items) {
		super(context, items);
		// Runs after super so that items and context are already set.
		updateRange();
	}

	private double minIncome;
	private double maxIncome;
	private int barPadding;

	private void updateRange() {
		minIncome = Double.MAX_VALUE;
		// Max starts at 0, so it never goes below 0. With an empty list, min stays at
		// Double.MAX_VALUE.
		maxIncome = 0;
		for (Income income : items) {
			minIncome = income.getIncomeUnPay() < minIncome ? income
					.getIncomeUnPay() : minIncome;
			maxIncome = income.getIncomeUnPay() > maxIncome ? income
					.getIncomeUnPay() : maxIncome;
		}
		// 进度条增加的边距，字符深度＊10 加上 数字深度＊4
		barPadding = context.getResources().getDimensionPixelOffset(
				R.dimen.common_txt_small)
				* 10
				+ context.getResources().getDimensionPixelOffset(
						R.dimen.common_txt_normal) * 4;
	}

	private int barWidth(double income) {
		// 满屏宽度
		int screenWidth = ScreenUtil.getScreenSize(context).x;
		// Example: with incomes from 1 to 5, an income of 3 gives 0.5. The smallest income gets
		// just barPadding, and the largest gets the screen width minus twice padding_medium. If
		// all incomes are equal, 0/0 is NaN and the int cast gives 0, so every bar is barPadding
		// wide.
		double left = (income - minIncome) / (maxIncome - minIncome);
		int rightPadding = barPadding
				+ context.getResources().getDimensionPixelOffset(
						R.dimen.padding_medium) * 2;
		int width = (int) (left * (screenWidth - rightPadding)) + barPadding;
		return width;
	}

	@Override
	public void addItems(List<Income> items) {
		super.addItems(items);
		updateRange();
	}

	@Override
	public void replaceItems(List<Income> items) {
		super.replaceItems(items);
		updateRange();
	}

	@Override
	public View buildView(int position, View convertView, ViewGroup parent) {
		ProfitViewHolder holder;
		if (convertView == null) {
			convertView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.list_item_profit_detail, null);
			holder = new ProfitViewHolder();
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.amount = (TextView) convertView.findViewById(R.id.amount);
			holder.bar = (View) convertView.findViewById(R.id.bar);
			convertView.setTag(holder);
		} else {
			holder = (ProfitViewHolder) convertView.getTag();
		}

		Income income = getItem(position);
		Log.i("AccountTradeInfo--Title", income.getChangeDate());
		holder.date.setText(income.getChangeDateFat());
		holder.amount.setText("+"
				+ FormatUtils.formatGroupedMoney(income.getIncomeUnPay()));
		holder.bar.setBackgroundColor(context.getResources().getColor(
				position == 0 ? R.color.profit_orange : R.color.profit_darkgray));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(barWidth(income.getIncomeUnPay()),
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		holder.bar.setLayoutParams(params);
		return convertView;
	}

	public class ProfitViewHolder {
		TextView date;
		TextView amount;
		View bar;
	}
}
