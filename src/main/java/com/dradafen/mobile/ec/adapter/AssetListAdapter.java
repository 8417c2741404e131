/*
 * Binds asset-page rows for a mixed list whose items are either FundOwnInfo or FinancialOwnInfo,
 * and both kinds are drawn into the same list_item_fund_own layout. buildView inflates a row once,
 * caches its child views in an AssetViewHolder stored as the row's tag, and reuses both when the
 * list hands back a recycled row. It then checks the item's runtime type and fills the shared
 * fields. Fund holdings are further split on fund type "1" versus every other type. Because rows
 * are recycled across both item kinds, each branch sets the visibility of the plan marker, yield
 * and estimate views itself.
 */
package com.dradafen.mobile.ec.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.FinancialInfo;
import com.dradafen.mobile.ec.bean.FinancialOwnInfo;
import com.dradafen.mobile.ec.bean.FundOwnInfo;
import com.dradafen.mobile.ec.bean.HoldOwnFundInfo;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.util.FormatUtils;

import java.util.List;

public class AssetListAdapter extends BaseListAdapter<Object> {
	// 资产页适配器
	public AssetListAdapter(Context context, List<Object> data) {
		super(context, data);
	}

	/**
	 * Caches a row's child views so findViewById runs only when the row is first inflated; one
	 * instance is attached to each row as its tag.
	 */
	class AssetViewHolder {
		public TextView fundNameView;// 基金名称
		public TextView fundIdView;// 基金代码
		public TextView mipView;// 是否持有定投计划
		public TextView navTitleView;// 净值标题
		public TextView navView;// 净值
		public TextView fundValueTitleView;// 资产标题
		public TextView fundValueView;// 资产
		public TextView profitTitleView;// 收益(亏损)
		public TextView profitView;// 收益、亏损
		public TextView yieldView;// 收益率

		public RelativeLayout reckonLayout;// 估值布局
		public TextView reckonNavView;// 估算净值
		public TextView estimateValueView;// 估值
		public TextView reckonTimeView;// 估值时间
	}

	/**
	 * Inflating with a null parent means the root layout parameters of list_item_fund_own are not
	 * generated from a parent; the lint warning for that is suppressed here.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View buildView(int position, View convertView, ViewGroup parent) {
		View resultView;
		AssetViewHolder holder;
		if (convertView == null) {
			holder = new AssetViewHolder();
			// The context is cast to Activity to reach its inflater, so the adapter must be built
			// with an Activity and not an application context.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			resultView = inflater.inflate(R.layout.list_item_fund_own, null);
			holder.fundNameView = (TextView) resultView
					.findViewById(R.id.myassets_fundNm);
			holder.fundIdView = (TextView) resultView
					.findViewById(R.id.myassets_fundId);
			holder.mipView = (TextView) resultView
					.findViewById(R.id.myassets_mip);
			holder.navTitleView = (TextView) resultView
					.findViewById(R.id.myassets_nav_tv);
			holder.navView = (TextView) resultView
					.findViewById(R.id.myassets_nav);

			holder.fundValueTitleView = (TextView) resultView
					.findViewById(R.id.myassets_fundValue_tv);
			holder.fundValueView = (TextView) resultView
					.findViewById(R.id.myassets_fundValue);

			holder.profitTitleView = (TextView) resultView
					.findViewById(R.id.myassets_profit_tv);
			holder.profitView = (TextView) resultView
					.findViewById(R.id.myassets_profit);
			holder.yieldView = (TextView) resultView
					.findViewById(R.id.myassets_yield);

			holder.reckonLayout = (RelativeLayout) resultView
					.findViewById(R.id.reckon_layout);
			holder.reckonNavView = (TextView) resultView
					.findViewById(R.id.myassets_reckonnav);
			holder.estimateValueView = (TextView) resultView
					.findViewById(R.id.myassets_estimateVal);
			holder.reckonTimeView = (TextView) resultView
					.findViewById(R.id.myassets_reckontime);
			// Storing the holder as the tag lets the else branch recover it from a recycled row
			// without looking the views up again.
			resultView.setTag(holder);
		} else {
			resultView = convertView;
			holder = (AssetViewHolder) resultView.getTag();
		}
		// Items are plain Objects, so the two instanceof checks below decide which fields get
		// filled and from which bean.
		Object ent = getItem(position);
		if (ent instanceof FundOwnInfo) {
			FundOwnInfo fundEnt = (FundOwnInfo) ent;
			HoldOwnFundInfo fund = fundEnt.getFund();
			holder.fundNameView.setText(fund.getFundNm());
			holder.fundIdView.setText(fund.getFundId());
			// The plan marker shows only when the count string is non-empty and parses to more
			// than zero: "2" shows it, while "" or "0" hides it; a non-numeric string makes
			// Integer.parseInt throw.
			if (!TextUtils.isEmpty(fundEnt.getMipFlagNum())
					&& Integer.parseInt(fundEnt.getMipFlagNum()) > 0) {
				holder.mipView.setText(context
						.getString(R.string.fund_myassets_txt_mip));
				holder.mipView.setVisibility(View.VISIBLE);
			} else {
				holder.mipView.setVisibility(View.GONE);
			}
			// Fund type "1" takes the else branch, which shows annual yield in the net-value slot
			// and income instead of profit; every other type shows net value, daily change and
			// balance profit.
			if (!"1".equals(fund.getFundTp())) {
				// Without a net-value date the title falls back to the no-value string instead of
				// formatting an empty date.
				if (!TextUtils.isEmpty(fund.getNavDt()))
					holder.navTitleView.setText(context.getString(
							R.string.fund_myassets_txt_nav,
							FormatUtils.formatCompactDateMonthDay(fund
									.getNavDt())));
				else
					holder.navTitleView
							.setText(context
									.getString(R.string.fund_myassets_txt_nav_novalue));
				holder.navView.setText(FormatUtils.formatUpToFourDecimals(fund
						.getNav()));

				holder.yieldView.setVisibility(View.VISIBLE);
				holder.yieldView.setText("("
						+ FormatUtils.buildColoredChange(context,
								fund.getYield()) + ")");

				holder.fundValueView.setText(FormatUtils
						.formatGroupedMoney(fundEnt.getFundValue()));

				holder.profitTitleView
						.setText(context
								.getString(R.string.fund_myassets_txt_profit));
				holder.profitView.setText(FormatUtils
						.formatGroupedMoney(fundEnt.getBalanceProfit()));
				// Zero or positive profit is red and negative is green, so a balance profit of 0
				// renders red and -12.5 renders green.
				holder.profitView
						.setTextColor(context.getResources().getColor(
								fundEnt.getBalanceProfit() >= 0 ? R.color.global_red
										: R.color.global_green));

				holder.reckonLayout.setVisibility(View.GONE);
			} else {
				holder.fundValueView.setText(FormatUtils
						.formatGroupedMoney(fundEnt.getFundValue()));

				holder.navTitleView
						.setText(context
								.getString(R.string.fund_myassets_txt_nav_coin));
				holder.navView.setText(FormatUtils
						.formatPercentThreeDecimalsSuffix(fund.getYearYield()));

				holder.yieldView.setVisibility(View.GONE);

				holder.profitTitleView
						.setText(context
								.getString(R.string.financial_owndetails_txt_incomeAmt));
				holder.profitView.setText(FormatUtils
						.formatGroupedMoney(fundEnt.getIncomeAmt()));
				// Black is set explicitly because a recycled row may still carry the red or green
				// profit colour of another item.
				holder.profitView.setTextColor(context.getResources().getColor(
						android.R.color.black));
				holder.reckonLayout.setVisibility(View.GONE);
			}
		}
		if (ent instanceof FinancialOwnInfo) {
			FinancialOwnInfo finOwn = (FinancialOwnInfo) ent;
			FinancialInfo fin = finOwn.getFinanacial();
			holder.fundNameView.setText(fin.getFundNm());
			holder.fundIdView.setText(fin.getFundId());
			// Financial holdings never show the plan marker, so it is hidden in case the recycled
			// row had shown one.
			holder.mipView.setVisibility(View.GONE);
			holder.fundValueView.setText(FormatUtils.formatGroupedMoney(finOwn
					.getAvaliable()));

			// The holding level picks which last-income figure fills the net-value slot: "B" reads
			// lastIncomeB and any other value reads lastIncomeA; equals is called on the level
			// itself, so it must be non-null.
			if(finOwn.getFundLv().equals("B"))
				holder.navView.setText(FormatUtils.formatPercentThreeDecimals(fin.getLastIncomeB()));
			else
				holder.navView.setText(FormatUtils.formatPercentThreeDecimals(fin.getLastIncomeA()));
				
			holder.navTitleView
					.setText(context
							.getString(R.string.fund_myassets_txt_nav_financial));

			holder.yieldView.setVisibility(View.GONE);

			holder.profitTitleView
					.setText(context
							.getString(R.string.financial_owndetails_txt_incomeAmt));
			holder.profitView.setText(FormatUtils.formatGroupedMoney(finOwn
					.getIncomeAmt()));
			holder.profitView.setTextColor(context.getResources().getColor(
					android.R.color.black));
			// The estimate block is hidden on every path in this method, so no row ever shows it.
			holder.reckonLayout.setVisibility(View.GONE);
		}

		return resultView;
	}
}
