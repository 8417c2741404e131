/*
 * Shows a list of per-fund profit rows with a footer that holds three running totals, and builds a
 * detail popup for a single row. parseItems stores the three totals from the response in fields
 * and maps the "profits" array into FundProfit items. applyData then writes those stored totals
 * into the footer TextViews that createFooterPanelView found, so it depends on both of those
 * having run first. The list, item click and popup work is split between this fragment and the
 * listener objects that are given a reference to it.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.FundProfitAdapter;
import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.FundProfit;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseListFragment;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.ToastUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class FundProfitFragment extends BaseListFragment {

	private TextView holdingProfitView;
	private TextView hasBeenProfitView;
	private TextView totalProfitView;
	/**
	 * Package-visible, unlike the other view fields, so other classes in this package can reach
	 * it.
	 */
	PopupWindow popupWindow;
	// 持仓收益总和
	private double totalHoldProfit;
	// 历史收益总和
	private double totalHasProfit;
	// 累计收益总和
	private double totalAccProfit;

	@Override
	public BaseListAdapter createAdapter() {
		// Building the adapter also sets up the screen's title, help button and list spacing.
		return initScreenAndAdapter();
	}

	@Override
	public void loadData(DataCallback callback) {
		// Sends no request parameters, and the response goes to the callback supplied by the
		// caller.
		ApiClient.httpPostLog(getActivity(), "services/fund/query_fund_profit", null, false, callback);
	}

	@Override
	public void onListReady() {
	}

	@SuppressLint("InflateParams")
	@Override
	public View createFooterPanelView(LayoutInflater inflater) {
		// Inflated with no parent because the view is returned for the caller to attach, which is
		// why the InflateParams lint warning is suppressed.
		View view = inflater.inflate(R.layout.footer_fund_profit, null);
		holdingProfitView = (TextView) view.findViewById(R.id.footer_profit_holding);
		hasBeenProfitView = (TextView) view.findViewById(R.id.footer_profit_hasbeen);
		totalProfitView = (TextView) view.findViewById(R.id.footer_profit_total);
		return view;
	}

	@Override
	public ArrayList<FundProfit> parseItems(JSONObject json) throws Exception {
		// getDouble throws if a key is missing or not numeric, and the exception leaves through
		// parseItems, so a bad response sets neither the totals nor the list.
		totalHoldProfit = json.getDouble("totalHoldProfit");
		totalHasProfit = json.getDouble("totalHasProfit");
		totalAccProfit = json.getDouble("totalAccProfit");
		return JsonMapper.fromJsonArray(json.getJSONArray("profits"), FundProfit.class);
	}

	public FundProfitAdapter initScreenAndAdapter() {
		BaseActivity activity = (BaseActivity) getActivity();
		activity.setTitleRes(R.string.fund_profit_txt_title);
		activity.setRightTextButtonRes(R.string.option_trade_notification_alert_help, new ProfitHelpClickListener(this));
		// A transparent divider leaves only a gap between rows.
		listView.getRefreshableView().setDivider(getResources().getDrawable(android.R.color.transparent));
		// 设置List小间距
		listView.getRefreshableView().setDividerHeight((int) (ToastUtil.getDensity(getActivity()) * 10));
		// Starts with an empty list, and rows come later from parseItems.
		return new FundProfitAdapter(getActivity(), new ArrayList<FundProfit>());
	}

	@SuppressLint("InflateParams")
	View createPopupView(FundProfit item) {
		// Fills the popup from one item, with the holding and realised profit each shown in two
		// places. The accumulated profit is coloured red when it is zero or positive and green
		// when it is negative.
		View view = getActivity().getLayoutInflater().inflate(R.layout.pop_fund_profit, null);

		((TextView) view.findViewById(R.id.profit_finalMarketVal)).setText(FormatUtils.formatGroupedMoney(item
				.getFinalMarketVal()));
		((TextView) view.findViewById(R.id.profit_principal)).setText(FormatUtils.formatGroupedMoney(item.getPrincipal()));
		((TextView) view.findViewById(R.id.profit_holding)).setText(FormatUtils.formatGroupedMoney(item.getHoldProfit()));
		((TextView) view.findViewById(R.id.profit_redemAmt)).setText(FormatUtils.formatGroupedMoney(item.getRedemAmt()));
		((TextView) view.findViewById(R.id.profit_cost)).setText(FormatUtils.formatGroupedMoney(item.getCost()));

		((TextView) view.findViewById(R.id.profit_once)).setText(FormatUtils.formatGroupedMoney(item.getHasBeenProfit()));
		((TextView) view.findViewById(R.id.profit_last_holding)).setText(FormatUtils.formatGroupedMoney(item
				.getHoldProfit()));
		((TextView) view.findViewById(R.id.profit_last_once)).setText(FormatUtils.formatGroupedMoney(item
				.getHasBeenProfit()));
		((TextView) view.findViewById(R.id.profit_total)).setText(FormatUtils.formatGroupedMoney(item.getAccProfit()));
		((TextView) view.findViewById(R.id.profit_total)).setTextColor(getResources().getColor(
				item.getAccProfit() >= 0 ? R.color.global_red : R.color.global_green));
		view.findViewById(R.id.profit_btn).setOnClickListener(new ProfitDismissClickListener(this));

		return view;
	}
	
	@Override
	public void applyData() {
		// Runs the base class's handling before the footer is filled.
		super.applyData();
		holdingProfitView.setText(FormatUtils.formatGroupedMoney(totalHoldProfit));
		hasBeenProfitView.setText(FormatUtils.formatGroupedMoney(totalHasProfit));
		totalProfitView.setText(FormatUtils.formatGroupedMoney(totalAccProfit));
		// Set again on each applyData call, which replaces the previous listener.
		listView.setOnItemClickListener(new ProfitItemClickListener(this));
	}
}
