/*
 * Queries the profit of one fund, or of the entry in the last list slot, over a date range and
 * shows the result in a pull-to-refresh list. initViews puts a default range into the start and
 * end fields as yyyy-MM-dd text. initData requests the fund history list, wires the click, radio
 * and date listeners, and then runs a first query straight away with the default range and an
 * empty fund id. The listeners and callbacks are given this activity, so they share its fundId,
 * selectedFundIndex, fundHistoryList and popupWindow. queryProfit reads the dates back from the
 * text fields, so those fields are the only store for the chosen range.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dradafen.mobile.ec.bean.FundHistoryInfo;
import com.dradafen.mobile.ec.bean.FundRegionProfit;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FundProfitQueryActivity extends BaseActivity {

	TextView queryNameView;
	TextView queryStartView;
	TextView queryEndView;
	PullToRefreshListView profitListView;
	/**
	 * Starts as the empty string, and queryProfit sends it unchanged until a selection replaces
	 * it.
	 */
	String fundId = "";
	/**
	 * Defaults to 0, so the first fund is checked when the dialog first opens; the index equal to
	 * the list size is the extra last entry.
	 */
	int selectedFundIndex;
	/**
	 * Stays null until the funds callback fills it, and showFundSelectDialog treats null as a
	 * network error.
	 */
	List<FundHistoryInfo> fundHistoryList;
	PopupWindow popupWindow;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_fund_profit_query);
		queryNameView = (TextView) findViewById(R.id.query_nm);
		queryStartView = (TextView) findViewById(R.id.query_start);
		queryEndView = (TextView) findViewById(R.id.query_end);
		profitListView = (PullToRefreshListView) findViewById(R.id.profit_query_list);
		setTitleRes(R.string.fund_profit_query_txt_title);
		setRightTextButtonRes(R.string.option_trade_notification_alert_help, new ProfitQueryHelpClickListener(this));
		// 显示最近一个月的数据
		queryStartView.setText(formatPreviousDay(monthsAgoDate(1)));
		// The end date defaults to yesterday.
		queryEndView.setText(formatPreviousDay(new Date()));
	}

	@Override
	public void initData() throws ApiException {
		// 加载基金列表
		ApiClient.httpPostLog(this, "services/fund/query_history_funds", null, false,
				new ProfitQueryFundsCallback(this));
		queryStartView.setOnClickListener(new ProfitQueryStartDateClickListener(this));
		queryEndView.setOnClickListener(new ProfitQueryEndDateClickListener(this));
		queryNameView.setOnClickListener(new ProfitQueryClickListener(this));
		(((RadioGroup) findViewById(R.id.profit_type_tab))).setOnCheckedChangeListener(new ProfitTypeCheckListener(this));
		queryProfit();
	}

	/**
	 * 按所选基金和日期区间查询收益
	 */
	final void queryProfit() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("fundId", fundId);
		// Dashes are stripped, so a yyyy-MM-dd value is sent as yyyyMMdd.
		params.put("startDate", queryStartView.getText().toString().trim().replaceAll("-", ""));
		params.put("endDate", queryEndView.getText().toString().trim().replaceAll("-", ""));
		ApiClient.httpPost(this, "services/fund/query_fund_region_profit", params, false, new ProfitRegionsCallback(this));

	}

	String formatPreviousDay(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Relies on Calendar's lenient handling: on the 1st, the date becomes 0, which rolls back
		// to the last day of the previous month.
		calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);
		return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
	}

	Date monthsAgoDate(int months) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// In January, the month becomes -1, which lenient handling turns into December of the
		// previous year.
		calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - months);
		// The extra day offsets the day that formatPreviousDay subtracts later.
		calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
		return calendar.getTime();
	}

	/**
	 * 显示选择日期Dialog
	 * 
	 */
	void showDatePicker(boolean isStart) {
		// Opens the dialog at the date currently shown in the chosen field, which initViews fills
		// in this same pattern. On a ParseException the trace is printed and no dialog appears.
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date d;
		try {
			d = sdf.parse(isStart ? queryStartView.getText().toString() : queryEndView.getText().toString());
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(d);
			calendar.setTimeInMillis(calendar.getTimeInMillis());
			// isStart tells the listener which field to update.
			DatePickerDialog dialog = new DatePickerDialog(this, new ProfitDateSetListener(this, isStart), calendar
					.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			DatePicker datePicker = dialog.getDatePicker();
			Date date = new Date();
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			cal.add(Calendar.DAY_OF_MONTH, -1);
			// Yesterday is the latest date the picker allows, which matches the default end date.
			long maxDate = cal.getTime().getTime();
			datePicker.setMaxDate(maxDate);
			dialog.show();
		} catch (ParseException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 显示选择基金Dialog
	 */
	final void showFundSelectDialog() {
		if (fundHistoryList == null) {
			ToastUtil.showToast(this, R.string.prompt_network_error, Toast.LENGTH_SHORT);
		} else {
			// One slot more than there are funds: the fund names fill indexes 0 to size-1, and a
			// fixed label takes the last slot.
			String[] items = new String[fundHistoryList.size() + 1];
			for (int i = 0; i <= fundHistoryList.size(); i++) {
				if (i < fundHistoryList.size()) {
					items[i] = fundHistoryList.get(i).getFundNm();
				} else {
					items[i] = getString(R.string.fund_profit_query_txt_nm);
				}
			}
			// The current selectedFundIndex is shown as checked, and ProfitFundSelectListener
			// handles the choice.
			new AlertDialog.Builder(this).setTitle(R.string.fund_profit_query_dialog_title)
					.setSingleChoiceItems(items, selectedFundIndex, new ProfitFundSelectListener(this))
					.setNegativeButton(getString(R.string.public_btn_cancel), null).show();

		}
	}

	@SuppressLint("InflateParams")
	View createPopupView(FundRegionProfit profit) {
		// Fills the popup from one region result, with the profit coloured red when it is zero or
		// positive and green when it is negative.
		View view = getLayoutInflater().inflate(R.layout.pop_fund_profit_query, null);
		((TextView) view.findViewById(R.id.profit_query_fundNm)).setText(profit.getFundNm());
		((TextView) view.findViewById(R.id.profit_finalMarketVal)).setText(FormatUtils.formatGroupedMoney(profit
				.getFinalMarketVal()));
		((TextView) view.findViewById(R.id.profit_initAmt)).setText(FormatUtils.formatGroupedMoney(profit.getInitAmt()));
		((TextView) view.findViewById(R.id.profit_investIncome)).setText(FormatUtils.formatGroupedMoney(profit
				.getInvestIncome()));
		((TextView) view.findViewById(R.id.profit_investCost)).setText(FormatUtils.formatGroupedMoney(profit
				.getInvestCost()));
		((TextView) view.findViewById(R.id.profit_profit)).setText(FormatUtils.formatGroupedMoney(profit.getProfit()));
		((TextView) view.findViewById(R.id.profit_profit)).setTextColor(getResources().getColor(
				profit.getProfit() >= 0 ? R.color.global_red : R.color.global_green));
		view.findViewById(R.id.profit_btn).setOnClickListener(new ProfitQueryDismissClickListener(this));
		return view;
	}
}
