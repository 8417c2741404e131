/*
 * Shows ECTradeInfo rows with a title, reusing recycled rows through a TradeViewHolder kept in the
 * view tag. Trades that carry an AccountTradeInfo also show the trade date and a colored, signed
 * amount.
 */
package com.dradafen.mobile.ec.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.AccountTradeInfo;
import com.dradafen.mobile.ec.bean.ECTradeInfo;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.FormatUtils;

import java.util.List;

public class TradeAdapter extends BaseListAdapter<ECTradeInfo> {

	public TradeAdapter(Context context, List<ECTradeInfo> items) {
		super(context, items);
	}

	@SuppressLint("InflateParams")
	@Override
	public View buildView(int position, View convertView, ViewGroup parent) {
		TradeViewHolder holder;
		if (convertView == null) {
			convertView = ((Activity) context).getLayoutInflater().inflate(
					R.layout.list_item_assets_detail, null);
			holder = new TradeViewHolder();
			holder.title = (TextView) convertView
					.findViewById(R.id.title_detail);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.amount = (TextView) convertView.findViewById(R.id.amount);
			convertView.setTag(holder);
		} else {
			holder = (TradeViewHolder) convertView.getTag();
		}

		ECTradeInfo trade = getItem(position);

		holder.title.setText(trade.getTitle());

		Object item = null;
		// Without an account trade, item stays null and instanceof is false, so date and amount
		// are not set for this row.
		if (trade.getAccountTrade() != null) {
			item = trade.getAccountTrade();
		}

		if (item instanceof AccountTradeInfo) {
			AccountTradeInfo tradeItem = (AccountTradeInfo) item;
			holder.date.setText(tradeItem.getTradeDate());
			// Positive amounts get a leading plus and red text; zero and negative amounts are
			// formatted without it and shown in green. For example, 50 shows "+" before the
			// formatted 50, in red.
			holder.amount.setText(tradeItem.getSubAmt() > 0 ? "+"
					+ FormatUtils.formatGroupedMoney(tradeItem.getSubAmt())
					: FormatUtils.formatGroupedMoney(tradeItem.getSubAmt()));
			int color = tradeItem.getSubAmt() > 0 ? R.color.global_red
					: R.color.global_green;
			holder.amount.setTextColor(context.getResources()
					.getColor(color));
		}

		return convertView;
	}

	public class TradeViewHolder {
		TextView title;
		TextView date;
		TextView amount;
	}
}
