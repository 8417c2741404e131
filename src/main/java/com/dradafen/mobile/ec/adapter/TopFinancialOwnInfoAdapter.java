/*
 * Binds a held top financial product to a row showing its name, market value, interest and expiry
 * dates, and expected yield. The amount and the yield are colored through spans, and a flag image
 * shows the pledge status. Views are recycled through a TopFinancialOwnInfoHolder tag.
 */
package com.dradafen.mobile.ec.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.TopFinancialOwnInfoBase;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.FormatUtils;

import java.util.List;

public class TopFinancialOwnInfoAdapter extends BaseListAdapter<TopFinancialOwnInfoBase> {

	public TopFinancialOwnInfoAdapter(Context context, List<TopFinancialOwnInfoBase> items) {
		super(context, items);
	}

	@Override
	public View buildView(int position, View convertView, ViewGroup parent){
		TopFinancialOwnInfoHolder holder;
		
		if(null == convertView){
			convertView = ((Activity)context).getLayoutInflater().inflate(R.layout.list_item_my_top_financial, null);
			holder = new TopFinancialOwnInfoHolder();
			
			holder.title = (TextView)convertView.findViewById(R.id.title);
			holder.amount = (TextView)convertView.findViewById(R.id.amount);
			holder.date = (TextView)convertView.findViewById(R.id.date);
			holder.dueDate = (TextView)convertView.findViewById(R.id.dueDate);
			holder.tag = (ImageView)convertView.findViewById(R.id.tag);
			holder.profitExpect = (TextView)convertView.findViewById(R.id.profitExpect);
			
			convertView.setTag(holder);
		}else{
			holder = (TopFinancialOwnInfoHolder)convertView.getTag();
		}
		
		TopFinancialOwnInfoBase info = getItem(position);
		holder.title.setText(info.getFundNm());
		
		double amount=0.0d;
		// A null or unparsable market value throws here and is caught, so the row shows 0
		// formatted as money.
		try{
			amount=Double.parseDouble(info.getMarketValue());
		}catch(Exception e){
		}
		String moneyString = FormatUtils.formatGroupedMoney(amount);
		
		String allText = context.getString(R.string.my_top_financial_adapter_amount,moneyString);
		SpannableStringBuilder amountSpan = new SpannableStringBuilder(allText);
		// Colors the last moneyString.length()+1 characters, so the format string must keep the
		// amount that close to its end. For 20 characters in all and an amount of 8, the span runs
		// from index 11 to 20.
		amountSpan.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.global_orange)),
				allText.length() - moneyString.length()-1, allText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.amount.setText(amountSpan);
		
		holder.date.setText(context.getString(R.string.my_top_financial_adapter_value_date, info.getInterestDate()));
		
		holder.dueDate.setText(context.getString(R.string.my_top_financial_adapter_due_date, info.getExpireDate()));
		
		//预期收益
		if(!TextUtils.isEmpty(info.getProfitMode())){
			// The span starts after the mode text and the one-character full-width colon, so only
			// the yield rate is colored.
			String str = info.getProfitMode()+"："+info.getYieldRate();
			SpannableStringBuilder styledProfitExpect = new SpannableStringBuilder(str);
			styledProfitExpect.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.global_orange)), 
					info.getProfitMode().length()+1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.profitExpect.setText(styledProfitExpect);
		}else{
			// Cleared explicitly so a recycled row does not keep the previous product's yield.
			holder.profitExpect.setText("");
		}
		
		
		// Only "1" and "2" show a flag. Any other status, including null, hides it.
		if("1".equals(info.getPledgeStatus())){//可质押
			holder.tag.setImageResource(R.drawable.flag_pledge_available);
			holder.tag.setVisibility(View.VISIBLE);
		}else if("2".equals(info.getPledgeStatus())){//质押中
			holder.tag.setImageResource(R.drawable.flag_in_pledge);
			holder.tag.setVisibility(View.VISIBLE);
		}else{
			holder.tag.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	public static final class TopFinancialOwnInfoHolder{
		TextView title;//产品名称
		TextView amount;
		TextView date;
		TextView dueDate;//到期日
		TextView profitExpect;//预期收益
		ImageView tag;
	}
	
}
