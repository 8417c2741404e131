/*
 * Fills one list row per periodic-investment entry, showing the same held fund's name on every
 * row, then a frequency label with an optional day, one or two grouped money amounts, a kind label
 * and a colored status. Rows are inflated once, and their child views are cached in a holder class
 * borrowed from CreditChannelAdapter and stored as the view tag, so recycled rows only rebind text
 * and colors. Item data comes from BaseListAdapter's list through getItem, while fundInfo is fixed
 * at construction.
 */
package com.dradafen.mobile.ec.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.FundMipInfo;
import com.dradafen.mobile.ec.bean.HoldOwnFundInfo;
import com.dradafen.mobile.ec.dict.FundDictionary;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.FormatUtils;

import java.util.List;

public class FundMipAdapter extends BaseListAdapter<FundMipInfo> {
	/**
	 * Supplies only the fund name, which is identical for every row. A null value here makes
	 * buildView throw on the first row.
	 */
	private HoldOwnFundInfo fundInfo;

	public FundMipAdapter(Context context, List<FundMipInfo> items, HoldOwnFundInfo fundInfo) {
		super(context, items);
		this.fundInfo = fundInfo;
	}

	@Override
	public View buildView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		CreditChannelAdapter.CreditChannelHolder holder;
		if (view == null) {
			holder = new CreditChannelAdapter.CreditChannelHolder();
			// The context must be an Activity, or this cast throws ClassCastException. The row is
			// inflated with no parent.
			view = ((Activity) context).getLayoutInflater().inflate(R.layout.fund_mip_item_style, null);
			holder.nameView = (TextView) view.findViewById(R.id.fund_item_style_name);
			holder.labelView1 = (TextView) view.findViewById(R.id.fund_item_style_date);
			holder.labelView2 = (TextView) view.findViewById(R.id.fund_item_style_amount);
			holder.labelView3 = (TextView) view.findViewById(R.id.fund_item_style_state_info);
			holder.iconView = (ImageView) view.findViewById(R.id.fund_item_style_tay);
			holder.labelView4 = (TextView) view.findViewById(R.id.fund_item_style_setup);
			// The tag lets the else branch recover the holder. This assumes every convertView
			// passed back was inflated by this branch.
			view.setTag(holder);
		} else {
			holder = (CreditChannelAdapter.CreditChannelHolder) view.getTag();
		}
		FundMipInfo mip = getItem(position);
		holder.nameView.setText(fundInfo.getFundNm());

		String buyDay = "";
		// The buy day is a 1-based index into a string array, so "0" or null adds no suffix. For
		// example, cycle "MM" with buy day "5" picks days[4], and any other cycle with "3" picks
		// weekstrs[2]. Non-numeric or out-of-range values throw.
		if (mip.getMipbuyday() != null && Integer.parseInt(mip.getMipbuyday()) != 0) {
			if (mip.getMipcycle().equals("MM"))
				buyDay = context.getResources().getStringArray(R.array.days)[Integer.parseInt(mip.getMipbuyday()) - 1];
			else
				buyDay = context.getResources().getStringArray(R.array.weekstrs)[Integer.parseInt(mip.getMipbuyday()) - 1];
		}
		holder.labelView1.setText(FundDictionary.frequencyNames.get(mip.getMipcycle()) + buyDay);

		// Kind "0" shows a single amount, such as "1,000" plus the unit string. Any other kind
		// shows the two amounts joined by "/", such as "2,000/500" plus the unit.
		if (mip.getMipKind().equals("0")) {
			holder.labelView2.setText(FormatUtils.formatGroupedMoney(mip.getMipbuyamt())
					+ context.getString(R.string.unit_monetary_withparthesis));
		} else {
			holder.labelView2.setText(FormatUtils.formatGroupedMoney(mip.gethMipAmt())
					+ "/"
					+ FormatUtils.formatGroupedMoney(mip.getlMipAmt())
					+ context.getString(R.string.unit_monetary_withparthesis));
		}
		holder.labelView4.setText(FundDictionary.periodicTypes.get(mip.getMipKind()));
		holder.labelView3.setText(FundDictionary.statusNames.get(mip.getContractSt()));
		// Only status "N" gets green text and the g icon. Every other status, including an unknown
		// one, gets red.
		if (mip.getContractSt().equals("N")) {
			holder.labelView3.setTextColor(context.getResources().getColor(R.color.global_green));
			holder.iconView.setBackgroundResource(R.drawable.fund_item_style_icon_g);
		} else {
			holder.labelView3.setTextColor(context.getResources().getColor(R.color.global_red));
			holder.iconView.setBackgroundResource(R.drawable.fund_item_style_icon_r);
		}
		return view;
	}

}
