/*
 * Shows one fund's detail screen: loadData takes the fund id from the intent and fills the view
 * either from a cached FundDetailInfo or through a server request. bindFundDetail is the hub once
 * fundDetail is set. It writes the labels and buttons, asks for interest status when logged in,
 * loads the 30-day yield chart, binds the manager section and, through that, requests fee and
 * acknowledgement rules. The yield chart, share, favorite and result handling each run through a
 * listener or callback object that is given this activity. Fund types "8" and "1" are treated
 * alike throughout: they plot a yield value instead of NAV, swap the chart title and hide the
 * estimate block. initViews has to run before any binding, because it finds the views, creates
 * incomeCache and builds the action bar whose checkbox and title bindFundDetail writes to.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dradafen.mobile.ec.bean.FundAckRuleInfo;
import com.dradafen.mobile.ec.bean.FundDetailInfo;
import com.dradafen.mobile.ec.bean.FundManagerInfo;
import com.dradafen.mobile.ec.bean.FundShareInfo;
import com.dradafen.mobile.ec.bean.Income;
import com.dradafen.mobile.ec.bean.RedemRateInfo;
import com.dradafen.mobile.ec.dict.FundDictionary;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.widget.ProgressWebView;
import com.dradafen.mobile.ec.widget.linegraph.LineGraph;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FundDetailsActivity extends BaseActivity{
	
	private Button purchaseButton;
	
	private Button mipButton;
	
	LineGraph lineGraph;
	
	private TextView fundTitleView;
	
	private TextView monthProfitView;
	
	private TextView growthRateView;
	
	private TextView thrMonthProfitView;
	
	private TextView  yearProfitView;
	
	private ProgressWebView detailWebView;
	
	/**
	 * Stays null until loadData's cached path or a detail response sets it; bindFundDetail,
	 * bindManagerInfo, queryFundRate, bindYieldChart and onActivityResult all read it without a
	 * null check.
	 */
	FundDetailInfo fundDetail;
	
	CheckBox favoriteCheckBox;
	
	/** 当前选择的标签类型 */
	int selectedTab;
	/** 缓存传过来的数据，当用户折返折线图的时候不需要重新请求服务器  */
	Map<String,List<Income>> incomeCache;
	
	/**
	 * These day counts are sent as the "count" field of the yield query and also serve as
	 * incomeCache keys. bindFundDetail starts with MONTH_COUNT.
	 */
	static String MONTH_COUNT = "30";
	
	static String QUARTER_COUNT = "90";
	
	static String YEAR_COUNT = "365";
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void initViews() {
		// The content view must be set first, or every findViewById below returns null.
		setContentView(R.layout.fund_details);
		purchaseButton=(Button)findViewById(R.id.fund_details_pruchase_bt);
		mipButton=(Button)findViewById(R.id.fund_details_mip_bt);
		monthProfitView=(TextView)findViewById(R.id.fund_details_monthProfit);
		growthRateView=(TextView)findViewById(R.id.fund_details_growthrate);
		thrMonthProfitView=(TextView)findViewById(R.id.fund_details_thrMonthProfit);
		yearProfitView=(TextView)findViewById(R.id.fund_details_yearProfit);
		lineGraph=(LineGraph)findViewById(R.id.lineGraph);
		detailWebView=(ProgressWebView)findViewById(R.id.fund_details_wv);

		// Fills the inherited gestureDetector with a listener that overrides nothing, so no
		// gesture triggers an action from this screen.
		gestureDetector=new GestureDetector(this, new GestureDetector.SimpleOnGestureListener());
		// The cache is created before setListeners, so a period listener that fires early still
		// finds a map for queryYield to look up.
		incomeCache=new HashMap<String, List<Income>>();
		lineGraph.setContext(this);
		lineGraph.setShowLastPoint(false);
		setListeners();
		// This runs after setListeners, but it must finish before bindFundDetail, which sets
		// favoriteCheckBox's listener and fundTitleView's text.
		setupActionBar();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void loadData() throws ApiException {
		//捕获初始化数据
		String fundId=getIntent().getStringExtra("params_fundid");
		
		// With a cached detail, binding happens at once. Otherwise only the request goes out and
		// fundDetail stays unset here, so bindFundDetail is called only on the cached
		// path.
		if(ToastUtil.getCachedFundDetail(fundId)==null){
			Map<String, Object> params=new HashMap<String, Object>();
			params.put("fundId", fundId);
			ApiClient.httpPost(this, "services/fund/fund_detail_info", params, false,new FundDetailsInfoCallback(this));
		}else{
			fundDetail = ToastUtil.getCachedFundDetail(fundId);
			bindFundDetail();
		}
		// The estimate request needs only the id, so it goes out on both paths, in parallel with
		// or after binding.
		queryEstimate(fundId);
	}

	@SuppressLint("InflateParams")
	private void setupActionBar() {
		// The null root means the layout's root attributes are not applied to a parent, which is
		// why InflateParams is suppressed.
		View customNav = getLayoutInflater().inflate(R.layout.actionbar_fund_customized, null);
		favoriteCheckBox=(CheckBox)customNav.findViewById(R.id.btn_actionbar_favorite);
		customNav.findViewById(R.id.btn_actionbar_fund_back).setOnClickListener(
				new BackClickListener(this));
		fundTitleView=(TextView)customNav.findViewById(R.id.title_actionbar_fund);
		// A generic title shows until bindFundDetail replaces it with the fund name, while the id
		// beside it comes straight from the intent.
		fundTitleView.setText(getString(R.string.fund_details_txt_title));
		TextView fundIdView = (TextView) customNav.findViewById(R.id.title_actionbar_fundid);
		fundIdView.setText(getIntent().getStringExtra("params_fundid"));
		customNav.findViewById(R.id.btn_actionbar_share).setOnClickListener(new FundActionClickListener(this));
		setCustomView(customNav);
	}
	
	/**
	 * 点击分享按钮后的处理
	 */
	final void requestShareInfo() {
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("fundId", getIntent().getStringExtra("params_fundid"));
		// Only the fund id from the intent is sent, so sharing does not depend on fundDetail
		// having loaded.
		ApiClient.httpPost(this, "services/fund/share_fund", params, false,new ShareInfoCallback(this));
	}
	
	void processShareInfo(FundShareInfo shareInfo) {
		// The task runs with an empty Void array. When it is an AsyncTask, it is started through
		// the NBS instrumentation wrapper so the monitoring agent can trace it.
		ShareTask shareTask = new ShareTask(this, shareInfo);
		Void[] taskParams = new Void[0];
		if (!(shareTask instanceof AsyncTask)) {
			shareTask.execute(taskParams);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) shareTask, taskParams);
		}
	}
	
	// 查询基金实时估值
	@SuppressWarnings("unchecked")
	private void queryEstimate(String fundId) {
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("fundId", fundId);
		ApiClient.httpPostLog(this, "services/fund/query_fund_real_time_estimation", params, false, new EstimateInfoCallback(this));
	}
	
	/**
	 * 绑定基金详情数据
	 */
	@SuppressLint("ClickableViewAccessibility")
	public void bindFundDetail() {
		//如果处于登录状态，要进行是否收藏的查询
		if(PreferencesHelper.getBooleanPreference(this, "preferences_login_states")){
			// Interest status is only queried when the login preference is true, but the favorite
			// click listener below is attached either way.
			Map<String, Object> collectParams=new HashMap<String, Object>();
			collectParams.put("fundId", fundDetail.getFundId());
			ApiClient.httpPostLog(this, "services/fund/query_inteseted_status", collectParams, false, new InterestStatusCallback(this));
		}
		favoriteCheckBox.setOnClickListener(new FavoriteClickListener(this));
		fundTitleView.setText(fundDetail.getFundNm());
		((TextView)findViewById(R.id.fund_details_fundTp)).setText(FundDictionary.fundTypes.get(fundDetail.getFilterFundTp()));
		((TextView)findViewById(R.id.fund_details_establishDate)).setText(fundDetail.getEstablishDate());
		((TextView)findViewById(R.id.fund_details_StdRate)).setText(FormatUtils.formatPercentTwoDecimals(fundDetail.getStdRate()));
		((TextView)findViewById(R.id.fund_details_StdRate)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
		 // 显示申购费字段
		((TextView)findViewById(R.id.fund_details_feeFront)).setText(fundDetail.getCurRate()>0?FormatUtils.formatPercentTwoDecimals(fundDetail.getCurRate()):"0%");
		monthProfitView.setText(FormatUtils.buildColoredChange(this, fundDetail.getMonthProfit()));
		growthRateView.setText(FormatUtils.buildColoredChange(this, fundDetail.getSinceProfit()));
		thrMonthProfitView.setText(FormatUtils.buildColoredChange(this, fundDetail.getThrMonthProfit()));
		yearProfitView.setText(FormatUtils.buildColoredChange(this, fundDetail.getYearProfit()));
		
		//绑定折线图
		TextView lineGraphTitle = (TextView)findViewById(R.id.fund_details_linegraph_title);
		// The title switches to yield wording for types "8" and "1" and uses total NAV wording for
		// every other type.
		lineGraphTitle.setText(
				!"8".equals(fundDetail.getFilterFundTp())&&!"1".equals(fundDetail.getFilterFundTp())?
				getString(R.string.fund_details_txt_total_nav):getString(R.string.financail_details_txt_financial_yield));
		((TextView)findViewById(R.id.fund_details_nav)).setText(
				FormatUtils.formatUpToFourDecimals(fundDetail.getNav())
				+(TextUtils.isEmpty(fundDetail.getNavDt())?"":"("+FormatUtils.formatCompactDateMonthDay(fundDetail.getNavDt())+")"));
		
		// For the other types the chart value label shows NAV here. For "8" and "1",
		// bindYieldChart writes the last plotted yield instead.
		if(!"8".equals(fundDetail.getFilterFundTp())&&!"1".equals(fundDetail.getFilterFundTp())){
			((TextView)findViewById(R.id.linegraph_value)).setText(FormatUtils.formatUpToFourDecimals(fundDetail.getNav()));
		}
		
		((TextView)findViewById(R.id.linegraph_date)).setText(FormatUtils.formatCompactDateMonthDay(fundDetail.getNavDt()));
		// 货币基金或暂停交易时不显示预估收益
		if ("8".equals(fundDetail.getFilterFundTp()) || "1".equals(fundDetail.getFilterFundTp()) 
				|| "1".equals(fundDetail.getFundSt())) {
			findViewById(R.id.fund_details_reckon_layout).setVisibility(View.GONE);
		}
		
		// A fund status of "1" only changes the purchase label here, while it also blocks the MIP
		// button and the estimate block.
		purchaseButton.setText("1".equals(fundDetail.getFundSt())?getString(R.string.fund_own_btn_purchase_other):getString(R.string.fund_own_btn_purchase));
		//可申购显示申购按钮(fund_own_btn_purchase)
		if("1".equals(fundDetail.getCanPurchase())){
			// Buttons are only ever made visible in this method, so when a flag is not "1" the
			// layout's own visibility decides.
			purchaseButton.setVisibility(View.VISIBLE);
		}
		//可定投显示定投按钮
		 // 判断不是暂停交易和可定投均为true
		if ("1".equals(fundDetail.getCanMip()) && !"1".equals(fundDetail.getFundSt())) {
			mipButton.setVisibility(View.VISIBLE);
		}
		//查询默认的收益
		queryYield(MONTH_COUNT);
		
		/* 查看收益走势 */
		findViewById(R.id.fund_details_income).setOnClickListener(new FundRouterClickListener(this));
		
		// bindManagerInfo ends by calling queryFundRate, so the fee and flow-rule request depends
		// on this call.
		bindManagerInfo();
		
		// The web view is hidden whenever the detail URL is null or empty, so a stale page never
		// stays visible.
		if (!TextUtils.isEmpty(fundDetail.getDetailUrl())) {
			detailWebView.setVisibility(View.VISIBLE);
			detailWebView.loadUrl(fundDetail.getDetailUrl());
		}else {
			detailWebView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 绑定基金经理信息
	 */
	private void bindManagerInfo() {
		// fill manager information
		if (fundDetail.getFundManageInfos().size() > 0) {
			// Only the first manager in the list is shown, with the resume parsed as HTML.
			FundManagerInfo fundManager = fundDetail.getFundManageInfos().get(0);
			((TextView) findViewById(R.id.manager_name)).setText(getString(R.string.fund_details_txt_fundmanager, fundManager.getName()));
			((TextView) findViewById(R.id.manager_introduction)).setText(Html.fromHtml(fundManager.getResume()));
			((TextView) findViewById(R.id.manager_entranceDate)).setText(getString(R.string.fund_details_txt_entranceDate, fundManager.getEntranceDate()));
			getImageLoader().displayImage(fundManager.getPicture(), (ImageView) findViewById(R.id.manager_img));
			
			findViewById(R.id.manager_info_extension).setVisibility(View.VISIBLE);
			findViewById(R.id.manager_info_base_layout).setOnClickListener(new FundManageClickListener(this));
		}else {
			// With no managers the whole manager block is hidden, yet queryFundRate below still
			// runs.
			findViewById(R.id.manager_layout).setVisibility(View.GONE);
		}
		queryFundRate();
	}
	
	/**
	 * 查询交易流程以及费率
	 */
	@SuppressWarnings("unchecked")
	private void queryFundRate() {
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("fundId", fundDetail.getFundId());
		// Uses fundDetail's id, not the intent extra, so fundDetail must already be set.
		ApiClient.httpPost(FundDetailsActivity.this, "services/fund/query_fund_rate", params, false,new FundRateCallback(FundDetailsActivity.this));
	}
	
	
	@SuppressLint("InflateParams")
	void bindAckRules(
			FundAckRuleInfo ackRuleInfo, 
			List<RedemRateInfo> redeemRates
	) {
		//交易流程说明
		((TextView) findViewById(R.id.fund_details_txt_flow_rule1)).setText(
				getString(R.string.fund_details_txt_flow_rule1, ackRuleInfo.getPurchaseAckDate()));
		((TextView) findViewById(R.id.fund_details_txt_flow_rule2)).setText(
				getString(R.string.fund_details_txt_flow_rule2, ackRuleInfo.getPurchaseAckNextDate()));
		((TextView) findViewById(R.id.fund_details_txt_profit_description1)).setText(
				getString(R.string.fund_details_txt_profit_description1, ackRuleInfo.getRedeemAckDate()));
		((TextView) findViewById(R.id.fund_details_txt_profit_description2)).setText(
				getString(R.string.fund_details_txt_profit_description2, ackRuleInfo.getRedeemNextDate()));
		
		// 赎回费率列表
		LinearLayout redeemFeeListLayout = (LinearLayout) findViewById(R.id.redeemfee_list_layout);
		// Rows are inflated only into an empty container, so a repeat call keeps the earlier rows
		// instead of adding duplicates. It also does not refresh their text.
		if (redeemRates.size() > 0) {
			if (redeemFeeListLayout.getChildCount() == 0) {
				for (RedemRateInfo redemRateInfo : redeemRates) {
					View redeemFeeItem = getLayoutInflater().inflate(R.layout.list_item_fund_details_redeemrate, null);
					((TextView) redeemFeeItem.findViewById(R.id.redeemrate_title)).setText(redemRateInfo.getTitle());
					((TextView) redeemFeeItem.findViewById(R.id.redeemrate_cur)).setText(redemRateInfo.getCurRate());
					redeemFeeListLayout.addView(redeemFeeItem);
				}
			}
		} else { // 赎回费率列表为空 将赎回费率隐藏
			// An empty rate list hides the whole redemption-fee section, not just the list.
			findViewById(R.id.redeemfee_layout).setVisibility(View.GONE);
		}
	}
	
	@SuppressWarnings("unchecked")
	void toggleCollect(boolean destState){
		// 登记或者取消登记收藏该基金
		Map<String, Object> collectParams=new HashMap<String, Object>();
		collectParams.put("fundId", getIntent().getStringExtra("params_fundid"));
		// destState picks the endpoint: true registers the favorite and false cancels it. The same
		// flag goes to FavoriteCallback so it knows which state was requested.
		ApiClient.httpPostLog(this, destState ? "services/fund/collect_fund" : "services/fund/cancel_collect", 
				collectParams, true,new FavoriteCallback(this, destState));
	}
	
	// 添加点击收益点监听器
	private void setListeners() {
		// Each listener receives the activity itself and acts through its package-visible methods.
		lineGraph.setOnLongClickListener(new ChartLongClickListener(this));
		purchaseButton.setOnClickListener(new PurchaseClickListener(this));
		mipButton.setOnClickListener(new MipCreateClickListener(this));
		((RadioGroup)findViewById(R.id.fund_details_type_tab)).setOnCheckedChangeListener(new ProfitPeriodListener(this));
		
		((PullToRefreshScrollView)findViewById(R.id.fund_details_sv)).setOnRefreshListener(
				new DetailsRefreshListener(this));
	}

	/**
	 * 查询收益率信息
	 */
	@SuppressWarnings("unchecked")
	final void queryYield(String countStr){
		// A cache hit binds with no network call. On a miss, countStr goes both to the request and
		// to ProfitCallback so the response can be matched to its period.
		if(incomeCache.get(countStr)!=null){//如果有则填充至缓存数据
			bindYieldChart(incomeCache.get(countStr));
		}else{
			// 发送服务端取得数据
			Map<String,Object> profitParams = new HashMap<String,Object>();
			profitParams.put("count", countStr);
			profitParams.put("fundId", getIntent().getStringExtra("params_fundid"));
			ApiClient.httpPost(this, "services/fund/query_fund_yield", profitParams, 
					false,new ProfitCallback(this, countStr));
		}
	}
	
	/**
	 * 绑定折线图
	 *   当用户更改的时间范围的时候会先访问缓存中的数据
	 *        如果没有需要重新向服务器端请求
	 */
	void bindYieldChart(List<Income> incomes){
		List<Float> lineGraphValueList=new ArrayList<Float>();
		List<String> lineGraphDateList=new ArrayList<String>();
		// Each point is plotted as getChangeIncomeUnit()*100 for types "8"/"1" and as NAV
		// otherwise. For example, 0.0235 becomes 2.35. An empty list leaves both lists empty and
		// does not touch the value label.
		for (int i = 0; i < incomes.size(); i++) {
			lineGraphValueList.add((float) ("8".equals(fundDetail.getFilterFundTp())
					||"1".equals(fundDetail.getFilterFundTp())?
					incomes.get(i).getChangeIncomeUnit()*100
					:incomes.get(i).getNav()));
			lineGraphDateList.add(FormatUtils.formatDateMonthDay(incomes.get(i).getChangeDateFat()));
			// 当基金类型为货币基金的时候需要显示实时的万份收益和7日年化收益值
			if (("8".equals(fundDetail.getFilterFundTp()) || "1".equals(fundDetail.getFilterFundTp()))&&i==incomes.size()-1) {
				((TextView)findViewById(R.id.linegraph_value)).setText(formatValue(lineGraphValueList.get(i)));
			}
		}
		lineGraph.setLineDateList(lineGraphDateList);
		lineGraph.setLineValueList(lineGraphValueList);
		lineGraph.setChartData("");
		// The point listener gets the same value and date lists the graph draws, so tapped indexes
		// line up with them.
		lineGraph.setOnPointClickedListener(new ChartPointListener(this, lineGraphValueList, lineGraphDateList));
	}
	
	//根据选中项来确定显示项
	final void updateProfitSelect(){
		// 根据选中项来确定显示项
	    switch (selectedTab) {
	    // Each case shows one of the three period indicators and hides the other two. A
	    // selectedTab outside 0–2 leaves them as they were.
	    case 0:
	      findViewById(R.id.profit_select).setVisibility(View.VISIBLE);
	      findViewById(R.id.profit_select2).setVisibility(View.INVISIBLE);
	      findViewById(R.id.profit_select3).setVisibility(View.INVISIBLE);
	      break;
	    case 1:
	      findViewById(R.id.profit_select).setVisibility(View.INVISIBLE);
	      findViewById(R.id.profit_select2).setVisibility(View.VISIBLE);
	      findViewById(R.id.profit_select3).setVisibility(View.INVISIBLE);
	      break;
	    case 2:
	      findViewById(R.id.profit_select).setVisibility(View.INVISIBLE);
	      findViewById(R.id.profit_select2).setVisibility(View.INVISIBLE);
	      findViewById(R.id.profit_select3).setVisibility(View.VISIBLE);
	      break;
	    }
	}
	
	/**
	 * 针对万份收益和7日年化收益进行数值格式化，保留三位小数
	 * @param value	
	 * @return
	 */
	String formatValue(double value) {
		// Always keeps three decimals, for example 12.3456 → "12.346" and 0.5 → "0.500".
		DecimalFormat decimalFormat = new DecimalFormat("0.000");
		return decimalFormat.format(value); // 数值格式化为保留三位小数类型
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Intent targetIntent = null;
		// Only request code 2 with RESULT_OK is handled here. Everything else, including an
		// unknown target type, falls through to super.
		if (requestCode == 2  && resultCode == Activity.RESULT_OK) {
			if ("type_target_page_fund_purchase".equals(data.getStringExtra("param_type_target_page"))) {
				targetIntent = new Intent(this, FundPurchaseActivity.class);
			} else if("type_target_page_fund_mip".equals(data.getStringExtra("param_type_target_page"))){
				targetIntent = new Intent(this, FundMipCreateActivity.class);
			} else if ("type_target_page_fund_favorite".equals(data.getStringExtra("param_type_target_page"))) {
				// The favorite target opens no page. It only requests account info, handled by
				// InterestSetCallback.
				ApiClient.httpPost(this, "services/account/account", null, false, new InterestSetCallback(this));
			}
			
			if (targetIntent != null) {
				Bundle bundle = new Bundle();
				// 将基金详情的实体类传入到对应的Activity中
				bundle.putSerializable("com.htf.mobile", fundDetail);
				targetIntent.putExtras(bundle);
				startActivity(targetIntent);
				// Returns so that super is skipped once a target page has been started.
				return;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
