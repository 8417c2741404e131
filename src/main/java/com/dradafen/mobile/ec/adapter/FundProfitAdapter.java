/*
 * Fills profit list rows with a fund name and three money amounts formatted with grouping. Each
 * row is inflated once, and its views are reused through the holder kept in the view tag. Only the
 * accumulated profit is coloured.
 */
package com.dradafen.mobile.ec.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.FundProfit;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.FormatUtils;

import java.util.List;

public class FundProfitAdapter extends BaseListAdapter<FundProfit>{

	public FundProfitAdapter(Context context, List<FundProfit> datas) {
		super(context, datas);
 	}

	@Override
	@SuppressLint("InflateParams")
	public View buildView(int position, View convertView, ViewGroup parent) {
		ProfitViewHolder holder;
		if (convertView == null) {
			// The cast requires the adapter to be built with an Activity context.
			convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.list_item_profit, null);
			
			holder = new ProfitViewHolder();
			
			holder.name = (TextView)convertView.findViewById(R.id.profit_nm);
			holder.holdingProfit = (TextView)convertView.findViewById(R.id.profit_holding);
			holder.onceProfit = (TextView)convertView.findViewById(R.id.profit_once);
			holder.totalProfit = (TextView)convertView.findViewById(R.id.profit_total);
			
			convertView.setTag(holder);
		}else{
			holder = (ProfitViewHolder)convertView.getTag();
		}
		FundProfit item = this.getItem(position);
		
		holder.name.setText(item.getFundNm());
 		holder.holdingProfit.setText(FormatUtils.formatGroupedMoney(item.getHoldProfit()));
		holder.onceProfit.setText(FormatUtils.formatGroupedMoney(item.getHasBeenProfit()));
		holder.totalProfit.setText(FormatUtils.formatGroupedMoney(item.getAccProfit()));
		// Reset on every bind so a recycled row loses its old colour: red for zero or more, green
		// for negative.
		holder.totalProfit.setTextColor(context.getResources().getColor(item.getAccProfit() >= 0 ? R.color.global_red : R.color.global_green));
 		
		return convertView;
	}
	
	/**
	 * Holds the four text views found once at inflation.
	 */
	public class ProfitViewHolder{
		TextView name;
		TextView holdingProfit;
		TextView onceProfit;
		TextView totalProfit;
	}

}
