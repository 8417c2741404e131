/*
 * Lists CreditRepayInfo entries as rows with a fixed title, the repayment amount formatted as
 * grouped money, and the trade date. buildView inflates list_item_credit_pay_history only for a
 * new row and caches its three TextViews in a CreditRepayHistoryHolder tag. It rebinds all three
 * on every call, so recycled rows never keep old text.
 */
package com.dradafen.mobile.ec.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.CreditRepayInfo;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.FormatUtils;

import java.util.List;

public class CreditRepayHistoryAdapter extends BaseListAdapter<CreditRepayInfo> {
	
	public CreditRepayHistoryAdapter(Context context, List<CreditRepayInfo> history) {
		super(context, history);
	}
	
	@Override
	public View buildView(int position, View convertView, ViewGroup parent) {
		CreditRepayHistoryHolder holder;
		
		// Inflation uses the Activity's layout inflater, so the context must be an Activity.
		if (convertView == null) {
			convertView = ((Activity)context).getLayoutInflater().inflate(
					R.layout.list_item_credit_pay_history, null);
			
			holder = new CreditRepayHistoryHolder();
			holder.titleView = (TextView)convertView.findViewById(R.id.title);
			holder.amountView = (TextView)convertView.findViewById(R.id.amount);
			holder.dateView = (TextView)convertView.findViewById(R.id.date);
			
			
			convertView.setTag(holder);
		} else {
			holder = (CreditRepayHistoryHolder) convertView.getTag();
		}
		
		CreditRepayInfo info = getItem(position);
		// Every row gets the same resource string as its title; only the amount and date vary by
		// item.
		holder.titleView.setText(context.getString(
				R.string.credit_pay_history_adapter_title));
		holder.amountView.setText(FormatUtils.formatGroupedMoney(info.getSubAmt()));
		holder.dateView.setText(info.getTradeDate());
		
		return convertView;
	}
	
	public static final class CreditRepayHistoryHolder {
		TextView titleView;
		TextView dateView;
		TextView amountView;
	}
}
