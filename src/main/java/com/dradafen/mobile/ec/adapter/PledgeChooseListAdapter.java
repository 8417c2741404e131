/*
 * Fills the rows of a list of fund holdings that can be pledged, one FundPledgeInfo per row.
 * buildView inflates list_item_pledge_choose for each new row and keeps its five text views in a
 * holder stored as the row's tag. On every call it rewrites all five views from the entity, so a
 * recycled row never keeps old values.
 */
package com.dradafen.mobile.ec.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.FundPledgeInfo;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.FormatUtils;

import java.util.List;

public class PledgeChooseListAdapter extends BaseListAdapter<FundPledgeInfo> {

	public PledgeChooseListAdapter(Context context, List<FundPledgeInfo> data) {
		super(context, data);
	}

	/**
	 * Holds the five text views of one row; a new instance is created only when a new row is
	 * inflated.
	 */
	public class PledgeChooseViewHolder {
		TextView nameView;// 基金名
		TextView availableView;// 可用份额
		TextView rateView;// 可借款比例
		TextView marketValueView;// 市值
		TextView loanAmtView;// 可借款金额

	}

	@SuppressLint("InflateParams")
	@Override
	public View buildView(int position, View convertView, ViewGroup parent) {
		PledgeChooseViewHolder holder;
		View resultView;

		if (convertView == null) {
			holder = new PledgeChooseViewHolder();
			// The context is cast to Activity for its inflater, so the adapter needs an Activity
			// context.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			resultView = inflater.inflate(R.layout.list_item_pledge_choose,
					null);
			holder.nameView = (TextView) resultView
					.findViewById(R.id.pledge_nm);
			holder.availableView = (TextView) resultView
					.findViewById(R.id.pledge_avaliable);
			holder.rateView = (TextView) resultView
					.findViewById(R.id.pledge_rate);
			holder.marketValueView = (TextView) resultView
					.findViewById(R.id.pledge_marketvalue);
			holder.loanAmtView = (TextView) resultView
					.findViewById(R.id.pledge_loanamt);
			resultView.setTag(holder);
		} else {
			resultView = convertView;
			holder = (PledgeChooseViewHolder) resultView.getTag();
		}
		FundPledgeInfo entity = getItem(position);
		holder.nameView.setText(entity.getFundNm());
		// Share and money figures go through the same grouped-money formatter, and only the
		// appended unit string tells a share count from a money amount.
		holder.availableView.setText(FormatUtils.formatGroupedMoney(entity
				.getAvaliable()) + context.getString(R.string.unit_fund));
		holder.rateView.setText(FormatUtils.formatPercentFromRatio(entity
				.getCanLoanRate()));
		// Market value and the maximum loan amount both get the money unit, while the available
		// figure above gets the fund-share unit.
		holder.marketValueView.setText(FormatUtils.formatGroupedMoney(entity
				.getMarketValue()) + context.getString(R.string.unit_monetary));
		holder.loanAmtView.setText(FormatUtils.formatGroupedMoney(entity
				.getMaxLoanAmt()) + context.getString(R.string.unit_monetary));
		return resultView;
	}

}
