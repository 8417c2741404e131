/*
 * Binds each CiticBillInfo into a row showing the statement amount, formatted with grouping by
 * FormatUtils, and the pay date. buildView inflates list_item_credit_bill only for a new row and
 * keeps its two TextViews in a CiticBillHolder on the view tag, so recycled rows just rebind both
 * texts.
 */
package com.dradafen.mobile.ec.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.CiticBillInfo;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.FormatUtils;

import java.util.List;

/**
 * 中信信用卡账单列表。
 */
public class CiticBillAdapter extends BaseListAdapter<CiticBillInfo> {

	public CiticBillAdapter(Context context, List<CiticBillInfo> cheques) {
		super(context, cheques);
	}

	@Override
	public View buildView(int position, View convertView, ViewGroup parent) {
		CiticBillHolder holder;

		// Inflation uses the Activity's layout inflater, so the context must be an Activity.
		if (convertView == null) {
			convertView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.list_item_credit_bill, null);

			holder = new CiticBillHolder();

			holder.amountView = (TextView) convertView.findViewById(R.id.amount);
			holder.dateView = (TextView) convertView.findViewById(R.id.date);

			convertView.setTag(holder);
		} else {
			holder = (CiticBillHolder) convertView.getTag();
		}

		CiticBillInfo bill = getItem(position);
		holder.amountView.setText(FormatUtils.formatGroupedMoney(bill.getStmtAmt()));
		holder.dateView.setText(bill.getPayDateFat());

		return convertView;
	}

	/**
	 * Cached views for one row, set at inflation and fetched from the tag afterwards.
	 */
	public static final class CiticBillHolder {
		TextView dateView;
		TextView amountView;
	}
}
