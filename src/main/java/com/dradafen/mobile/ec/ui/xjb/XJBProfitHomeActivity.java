/*
 * Shows the cash account's profit summary and a yield line graph for a selectable day range.
 * loadData requests account info; loadTotalProfit then asks for the total profit with that account
 * attached, and showAccountInfo fills in the figures. Checking a range in the radio group leads to
 * loadProfits, which draws from incomeCache when the range key is present and otherwise requests
 * the yields with the range as "count". Returning from recharge with RESULT_OK reruns loadData.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.bean.Income;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.RechargeActivity;
import com.dradafen.mobile.ec.ui.TakeBackActivity;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.widget.linegraph.LineGraph;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 现金宝-收益首页
 */
public class XJBProfitHomeActivity extends BaseActivity implements View.OnClickListener{

	private RelativeLayout incomeLayout;
	private RelativeLayout balanceLayout;
	private Button takeBackButton;
	private Button rechargeButton;
	private RelativeLayout rootLayout;
	/**
	 * Chart configured in initView with this activity as context and a custom bubble background.
	 */
	private LineGraph lineGraph;//收益图表
	//收益记录缓存
	Map<String, List<Income>> incomeCache;
	//收益查询区间（天）
	String rangeShort = "7";
	/**
	 * Range values are strings because they are sent as the "count" parameter and used as cache
	 * keys.
	 */
	String rangeMid = "30";
	String rangeLong = "60";
	
	@Override
	public void initView() {
		// Must run before any findViewById below.
		setContentView(R.layout.profit_home);
		//收益点击区域
		incomeLayout = (RelativeLayout) findViewById(R.id.home_childview_income_layout);
		//余额点击区域
		balanceLayout = (RelativeLayout) findViewById(R.id.home_childview_balance_layout);
		//取现按钮
		takeBackButton = (Button) findViewById(R.id.home_childview_takeback_btn);
		rechargeButton = (Button) findViewById(R.id.home_childview_recharge_btn);
		rootLayout = (RelativeLayout) findViewById(R.id.home_childview_root_layout);
		//获取收益图表实例
		lineGraph = (LineGraph) findViewById(R.id.profit_home_lineGraph);
		//设置图表的上下文
		lineGraph.setContext(this);
		//设置自定义弹出窗口背景
		lineGraph.setBulletinBoradBackgroundRes(R.drawable.bg_pop_graph);
		//使用Map类型进行收益记录缓存
		incomeCache = new HashMap<String, List<Income>>();
		setTitleRes(R.string.app_name);
		
		// Listeners are bound last, once every view field is assigned.
		bindListeners();
	}

	@Override
	public void loadData() throws ApiException {
		//获取账户信息
		ApiClient.httpPost(this,"services/account/account", null,false, new ProfitHomeAccountCallback(this));
	}
	
	/**
	 * 获取累计总收益
	 * @param accountInfo 账户信息
	 */
	void loadTotalProfit(AccountInfo accountInfo){
		// The callback carries accountInfo so the figures and total profit can be shown together.
		ApiClient.httpPost(this,"services/account/query_total_profit", null,false, new ProfitTotalCallback(this, accountInfo));
	}//End loadTotalProfit
	
	/**
	 * 绑定点击事件
	 */
	private void bindListeners() {
		//操作按钮
		incomeLayout.setOnClickListener(this);
		balanceLayout.setOnClickListener(this);
		takeBackButton.setOnClickListener(this);
		rechargeButton.setOnClickListener(this);
		//收益查询区间按钮
		((RadioGroup) findViewById(R.id.profit_home_type_tab)).setOnCheckedChangeListener(new ProfitPeriodCheckedListener(this));
	}//End bindListeners
	
	/**
	 * The share button is set only when totalProfit is above zero; otherwise the right button is
	 * left as it was.
	 */
	void showAccountInfo(AccountInfo accountInfo, double totalProfit){
		//获取收益日期并赋值
		((TextView)findViewById(R.id.home_childview_yielday)).setText(accountInfo.getYieldDay());
		//获取收益并赋值
		((TextView)findViewById(R.id.home_childview_income)).setText(FormatUtils.formatGroupedMoney(accountInfo.getIncome()));
		//获取总余额并赋值
		((TextView)findViewById(R.id.home_childview_balance)).setText(FormatUtils.formatGroupedMoney(accountInfo.getBalance()));
		//获取单位收益并赋值
		((TextView)findViewById(R.id.home_childview_unitincome)).setText(accountInfo.getIncomeDay());
		//获取累计总收益并赋值
		((TextView)findViewById(R.id.home_childview_profit)).setText(FormatUtils.formatGroupedMoney(totalProfit));

		//控制分享按钮
		if(totalProfit > 0)
			setRightImageButton(R.drawable.shareprofit_share_selector, new ShareProfitClickListener(this, accountInfo));
	}//End showAccountInfo

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
			case R.id.home_childview_income_layout://收益区域
				// Page 3 of the detail screen for the income area; the balance area uses page 2.
				startActivity(new Intent(this, XJBExtensionInfoActivity.class).putExtra("param_type_target_page", 3));
				break;
				
			case R.id.home_childview_balance_layout://余额区域
				startActivity(new Intent(this, XJBExtensionInfoActivity.class).putExtra("param_type_target_page", 2));
				break;
				
			case R.id.home_childview_takeback_btn://取现按钮
				startActivity(new Intent(this, TakeBackActivity.class));
				break;
			
			case R.id.home_childview_recharge_btn://充值按钮
				// Request code 47 is matched in onActivityResult to reload the account.
				startActivityForResult(new Intent(this, RechargeActivity.class), 47);
				break;
		}//End switch
	}//End onClick
	
	/**
	 * 根据查询区间获取收益明细
	 * @param count
	 */
	final void loadProfits(String count) {
		//先从缓存中读收益记录，非空则直接用缓存记录进行绘制
		if (incomeCache.get(count) != null) {
			//用缓存中的记录绘制图
			showYieldChart(incomeCache.get(count));
		} else {
		    //缓存无记录，请求网络数据
		    Map<String, Object> paramMap = new HashMap<String, Object>();
			// The range string goes straight into the request, so "30" asks for thirty days.
			paramMap.put("count", count);
			// The callback gets the same count, pairing the response with the range that asked for
			// it.
			ApiClient.httpPost(this,"services/fund/query_cash_yield", paramMap,false, new ProfitListCallback(this, count));
		}
	}//End loadProfits
	
	/**
	 * 显示收益图表
	 * @param yields 从服务器获取的收益率集合
	 */
	void showYieldChart(List<Income> yields){
		List<Float> listData = new ArrayList<Float>();
		List<String> listDate = new ArrayList<String>();
		//使用循环遍历全部收益记录
		int leng = yields.size();
		for (int i = 0; i < leng ; i++) {
			// Unit income is scaled by 100 for the chart, so 0.0123 plots as 1.23.
			listData.add((float)yields.get(i).getChangeIncomeUnit() * 100);//收益数据
			listDate.add(FormatUtils.formatDateMonthDay(yields.get(i).getChangeDateFat()));//收益日期
		}
		//图形的横坐标
		lineGraph.setLineDateList(listDate);
		//图形的纵坐标
		lineGraph.setLineValueList(listData);
		// Called after both lists are set, with the yield label string.
		lineGraph.setChartData(getString(R.string.xjb_profit_txt_yield));
	}//End showYieldChart

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	switch (requestCode) {
    	case 47:
    		// Only a successful recharge reloads; cancelled or failed results leave the screen as
    		// is.
    		if (resultCode == RESULT_OK) {
    			try {
					loadData();
				} catch (ApiException e) {
					// A failed reload is only printed, and the old figures stay on screen.
					e.printStackTrace();
				}
    		}
    		break;
    	default:
    		// Codes other than 47 go to the base class; the 47 path does not call super.
    		super.onActivityResult(requestCode, resultCode, data);
    		break;
    	}
    }
}
