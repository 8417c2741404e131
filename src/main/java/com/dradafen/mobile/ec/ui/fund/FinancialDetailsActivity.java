/*
 * Shows one fund's details, keyed by the fund id passed in the FINANCIAL_ID_EXTRA extra. initView
 * builds the layout, the chart and the action bar. loadData then takes the detail from ToastUtil's
 * cache or requests it, and showFundDetail fills the screen and asks for the 30-day yield.
 * queryYield serves each period from incomeCache or posts a request whose callback gets the
 * period, and drawChart turns a list of Income into chart data. Share, purchase and manager clicks
 * go to small listener classes that call back into this activity.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradafen.mobile.ec.bean.FinancialQueryInfo;
import com.dradafen.mobile.ec.bean.FundDetailInfo;
import com.dradafen.mobile.ec.bean.FundManagerInfo;
import com.dradafen.mobile.ec.bean.FundShareInfo;
import com.dradafen.mobile.ec.bean.Income;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.widget.linegraph.LineGraph;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FinancialDetailsActivity extends BaseActivity {
	
	/**
	 * 理财产品ID
	 */
	public static String FINANCIAL_ID_EXTRA = "params_financialid";
	
	/**
	 * 近1个月
	 */
	static String PERIOD_SHORT = "30";
	/**
	 * 近3个月
	 */
	static String PERIOD_MID = "90";
	/**
	 * 近1年
	 */
	static String PERIOD_LONG = "365";
	
	/**
	 * 基金详情
	 */
	FundDetailInfo fundDetail;
	
	private LineGraph lineGraph;
	private TextView titleView;
	
	/**
	 * 各期间的收益缓存
	 */
	Map<String, List<Income>> incomeCache;

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public void initView() {

		setContentView(R.layout.financial_details);

		lineGraph = (LineGraph) findViewById(R.id.financial_lineGraph);

		// Keyed by the period strings PERIOD_SHORT, PERIOD_MID and PERIOD_LONG; it is created
		// here, so queryYield must not run before initView.
		incomeCache = new HashMap<String, List<Income>>();
		lineGraph.setContext(this);
		lineGraph.setBulletinBoradBackgroundRes(R.drawable.bg_pop_graph);	//设置类似泡泡框的背景
		
		// Sets titleView, which showFundDetail later overwrites with the fund name.
		initActionBar();
	}
	
	@Override
	public void loadData() throws ApiException
	{
		// The cached detail is looked up by the same fund id that is sent as fundId. On a miss the
		// response goes to FundDetailCallback; on a hit the screen is filled at once.
		if (ToastUtil.getCachedFundDetail(getIntent().getStringExtra(FINANCIAL_ID_EXTRA)) == null)
		{
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("fundId", getIntent().getStringExtra(FINANCIAL_ID_EXTRA));
			ApiClient.httpPost(this, "services/fund/fund_detail_info", params, false, new FundDetailCallback(this));
		}
		else
		{
			fundDetail = ToastUtil.getCachedFundDetail(getIntent().getStringExtra(FINANCIAL_ID_EXTRA));
			showFundDetail();
		}
	}
	
	@SuppressLint("InflateParams")
	private void initActionBar()
	{
		View customView = getLayoutInflater().inflate(R.layout.actionbar_fund_customized, null);
		customView.findViewById(R.id.btn_actionbar_fund_back).setOnClickListener(new FinancialDetailsBackClickListener(this));
		titleView = (TextView) customView.findViewById(R.id.title_actionbar_fund);
		titleView.setText(getString(R.string.financial_details_txt_title));
		((TextView) customView.findViewById(R.id.title_actionbar_fundid)).setText(getIntent().getStringExtra(FINANCIAL_ID_EXTRA));
        // The favorite button is always hidden on this screen.
        customView.findViewById(R.id.btn_actionbar_favorite).setVisibility(View.GONE);
		customView.findViewById(R.id.btn_actionbar_share).setOnClickListener(new FinancialDetailsClickListener(this));
		setCustomView(customView);
	}
	
	/**
	 * 获取基金分享信息
	 */
	final void requestShareInfo()
	{
		// Posts the fund id to the share endpoint; FinancialDetailsCallback handles the reply.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("fundId", getIntent().getStringExtra(FINANCIAL_ID_EXTRA));
		ApiClient.httpPost(this, "services/fund/share_fund", params, false, new FinancialDetailsCallback(this));
	}
	
	@SuppressWarnings("unchecked")
	void startShareTask(FundShareInfo shareInfo)
	{
		// An AsyncTask is started through NBSAsyncTaskInstrumentation so the monitoring agent can
		// trace it; the helper runs with no arguments.
		FundShareHelper shareHelper = new FundShareHelper(this, shareInfo);
		Void[] params = new Void[0];
		if (!(shareHelper instanceof AsyncTask))
		{
			shareHelper.execute(params);
		}
		else
		{
			NBSAsyncTaskInstrumentation.execute((AsyncTask) shareHelper, params);
		}
	}
	
	/**
	 * 显示基金详情
	 */
	public void showFundDetail(){

		// Requires fundDetail to be set and initView to have run, since titleView comes from
		// initActionBar; the fund name replaces the placeholder title.
		titleView.setText(fundDetail.getFundNm());

		//基金收益率
		((TextView) findViewById(R.id.financial_details_incomeA)).setText(FormatUtils
				.formatPercentThreeDecimals(fundDetail.getLastIncomeA()));		//收益率（A类）
		((TextView) findViewById(R.id.financial_details_incomeB)).setText(FormatUtils
				.formatPercentThreeDecimals(fundDetail.getLastIncomeB()));		//收益率（B类）

		//基金万份收益
		((TextView) findViewById(R.id.financial_details_incomeUnitA)).setText(FormatUtils
				.formatFourDecimals(fundDetail.getIncomeUnitA()));
		((TextView) findViewById(R.id.financial_details_incomeUnitB)).setText(FormatUtils
				.formatFourDecimals(fundDetail.getIncomeUnitB()));

		//基金不可购买时隐藏购买按钮
		if(!FinancialQueryInfo.CODE_CANPURCHASE.equals(fundDetail.getCanPurchase()))
		{
			// Any canPurchase value other than CODE_CANPURCHASE, including null, hides the
			// purchase button; its click listener is still attached further down.
			findViewById(R.id.financial_details_pruchase_bt).setVisibility(View.GONE);
		}

		((TextView) findViewById(R.id.financial_details_establishDate)).setText(fundDetail
				.getEstablishDate());		//成立日期
		((TextView) findViewById(R.id.financial_details_feeFront)).setText(fundDetail.getFeeFront());		//申购费

		// The chart starts on the 30-day period.
		queryYield(PERIOD_SHORT);		//获取收益率时间线

		RadioGroup incomeTab = (RadioGroup) findViewById(R.id.financial_details_type_tab);
		incomeTab.setOnCheckedChangeListener(new FinancialDetailsProfitCheckListener(this));

		/**
		 * 基金经理人介绍，只取第一个
		 */
		if(fundDetail.getFundManageInfos().size() > 0)
		{
			// Only the first manager in the list is shown; with an empty list the whole manager
			// section is hidden instead.
			FundManagerInfo manager = (FundManagerInfo) fundDetail.getFundManageInfos().get(0);
			TextView managerName = (TextView) findViewById(R.id.manager_name);
			managerName.setText(getString(R.string.fund_details_txt_fundmanager, manager.getName()));	//姓名
			TextView managerInfo = (TextView) findViewById(R.id.manager_introduction);
			managerInfo.setText(Html.fromHtml(manager.getResume()));		//介绍
			// managerName is reused here for the entrance-date view.
			managerName = (TextView) findViewById(R.id.manager_entranceDate);
			managerName.setText(getString(R.string.fund_details_txt_entranceDate, manager.getEntranceDate()));		//就业日期
			ImageView managerImg = (ImageView) findViewById(R.id.manager_img);

			getImageLoader().displayImage(manager.getPicture(), managerImg);

			findViewById(R.id.manager_info_extension).setVisibility(View.VISIBLE);
			findViewById(R.id.manager_info_base_layout).setOnClickListener(new FinancialDetailsManageClickListener(this));
		}
		else
		{
			View mangaerLayout = findViewById(R.id.manager_layout);
			mangaerLayout.setVisibility(View.GONE);
		}

		findViewById(R.id.financial_details_pruchase_bt).setOnClickListener(
				new FinancialDetailsPurchaseClickListener(this));
		
		findViewById(R.id.financial_view).setOnClickListener(
				new FinancialDetailsRouteClickListener(this));

	}

	/**
	 * 获取指定期间的收益率数据并画图，已缓存的直接使用
	 */
	final void queryYield(String period)
	{
		// A period already in incomeCache is drawn without a request. Otherwise the period is sent
		// as count, e.g. "90" for PERIOD_MID, and is also passed to FinancialProfitCallback so the
		// reply can be tied to that period.
		if (incomeCache.get(period) != null)
		{
			drawChart(incomeCache.get(period));
		}
		else
		{
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("count", period);
			params.put("fundId", getIntent().getStringExtra(FINANCIAL_ID_EXTRA));
			ApiClient.httpPost(this, "services/fund/query_fund_yield", params, false, new FinancialProfitCallback(this, period));
		}
	}

	/**
	 * 画收益率图
	 */
	void drawChart(List<Income> income) {

		// 组织画图数据
		List<Float> values = new ArrayList<Float>();
		List<String> dates = new ArrayList<String>();
		for (int i = 0; i < income.size(); i++) {
			// Values are scaled by 100 before drawing, e.g. a change of 0.0253 becomes 2.53. Dates
			// and values share indexes, so the i-th date labels the i-th value.
			values.add((float) (income.get(i).getChangeIncomeUnit()*100.0));
			dates.add(FormatUtils.formatDateMonthDay(income.get(i).getChangeDateFat()));
		}

		// Dates and values are handed over before setChartData, which is called with an empty
		// string.
		lineGraph.setLineDateList(dates);
		lineGraph.setLineValueList(values);
		lineGraph.setChartData("");
	}
	
	final void goPurchase()
	{
		Intent purchase = new Intent(FinancialDetailsActivity.this,
				FundPurchaseActivity.class);
		// Copies the four fields the purchase screen receives into a FinancialQueryInfo, under the
		// same extra key FinancialOwnDetailsActivity uses.
		FinancialQueryInfo purchaseFundInfo = new FinancialQueryInfo();
		purchaseFundInfo.setFundId(fundDetail.getFundId());
		purchaseFundInfo.setFundNm(fundDetail.getFundNm());
		purchaseFundInfo.setFundSt(fundDetail.getFundSt());
		purchaseFundInfo.setCanPurchase(fundDetail.getCanPurchase());

		Bundle fundPurchase = new Bundle();
		fundPurchase.putSerializable("com.htf.mobile", purchaseFundInfo);
		purchase.putExtras(fundPurchase);
		startActivity(purchase);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 2 returning RESULT_OK with the purchase target page in
		// param_type_target_page opens the purchase screen. Every other result, including a null
		// intent, goes to the base class.
		if(requestCode == 2 && resultCode == Activity.RESULT_OK && data != null
				&& "type_target_page_fund_purchase".equals(data.getStringExtra("param_type_target_page")))
		{
			goPurchase();
		}
		else
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
