/*
 * Fills region profit list rows with each fund's name and its profit as grouped money, inflating
 * each row once and reusing its two text views through the holder kept in the view tag.
 */
package com.dradafen.mobile.ec.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.FundRegionProfit;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.FormatUtils;

import java.util.List;

public class RegionProfitAdapter extends BaseListAdapter<FundRegionProfit>{

	public RegionProfitAdapter(Context context, List<FundRegionProfit> datas) {
		super(context, datas);
 	}

	@Override
	@SuppressLint("InflateParams")
	public View buildView(int position, View convertView, ViewGroup parent) {
		RegionProfitViewHolder holder;
		if (convertView == null) {
			// The cast requires the adapter to be built with an Activity context.
			convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.list_item_profit_query, null);
			
			holder = new RegionProfitViewHolder();
			
			holder.name = (TextView)convertView.findViewById(R.id.profit_nm);
			holder.valueText = (TextView)convertView.findViewById(R.id.profit_value);
 			convertView.setTag(holder);
		}else{
			holder = (RegionProfitViewHolder)convertView.getTag();
		}
		FundRegionProfit item = this.getItem(position);
		
		holder.name.setText(item.getFundNm());
 		// The profit has no colour and uses the same grouped money format as the other profit
 		// list.
 		holder.valueText.setText(FormatUtils.formatGroupedMoney(item.getProfit()));
  		
		return convertView;
	}
	
	/**
	 * Holds the name and value views found once at inflation.
	 */
	public class RegionProfitViewHolder{
		TextView name;
		TextView valueText;
	}

}
