/*
 * Displays one holding from the history list as a header plus one section of six rows: trade date,
 * value date, due date, principal, yield at maturity, and principal plus interest. initView sets
 * the layout and attaches the header. initData dereferences listView and headerView, so it must
 * follow initView. Dates are shown as stored in the bean, and the three amounts are formatted with
 * FormatUtils.formatGroupedMoney.
 */
package com.dradafen.mobile.ec.ui.dqb;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.OptionListAdapter;
import com.dradafen.mobile.ec.bean.DQBAssetsInfo;
import com.dradafen.mobile.ec.bean.OptionBean;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 到期宝收益（历史）详情Activity
 * 
 */
public class DQBAssetsHistoryDetailActivity extends BaseActivity {
	private ListView listView;
	private View headerView;
	/**
	 * Set only in initData from the intent extra; supplies the header texts and all six rows.
	 */
	private DQBAssetsInfo assetsInfo;

	@Override
	public void initView() {
		this.setContentView(R.layout.activity_option);
		setTitleRes(R.string.dqb_assets_history_detail_title);

		this.listView = (ListView) this.findViewById(android.R.id.list);

		this.headerView = getLayoutInflater().inflate(
				R.layout.header_dqb_asset_details, null);
		// The header must be added before initData calls setAdapter, because older Android
		// versions reject a header added after the adapter.
		this.listView.addHeaderView(headerView);
	}

	@Override
	public void initData() throws ApiException {
		// Expects a DQBAssetsInfo under "com.htf.mobile", and a missing extra is not handled. The
		// header's profit and assets ids are reused for the expected yield and the investment
		// period.
		assetsInfo = (DQBAssetsInfo) getIntent().getSerializableExtra("com.htf.mobile");
		// 初始化头部的详细
		((TextView) headerView.findViewById(R.id.title))
				.setText(assetsInfo.getFundPerName());
		((TextView) headerView.findViewById(R.id.profit))
				.setText(assetsInfo.getExpectYield());
		((TextView) headerView.findViewById(R.id.assets))
				.setText(assetsInfo.getInvestPeriod());

		List<List<OptionBean>> groups = new ArrayList<List<OptionBean>>();
		List<OptionBean> options = null;

		options = new ArrayList<OptionBean>();
		// This section starts with the trade date and has no current-yield row.
		options.add(new OptionBean.OptionBeanBuilder()
				.setTitle(getString(R.string.dqb_assets_history_detail_label_trans_date))
				.setContent(assetsInfo.getTransDate()).create());
		options.add(new OptionBean.OptionBeanBuilder()
				.setTitle(getString(R.string.dqb_assets_history_detail_label_value_date))
				.setContent(assetsInfo.getSdCarryDate()).create());
		options.add(new OptionBean.OptionBeanBuilder()
				.setTitle(
						getString(R.string.dqb_assets_history_detail_label_due_date))
				.setContent(assetsInfo.getSdNextCarryDate()).create());
		options.add(new OptionBean.OptionBeanBuilder()
				.setTitle(
						getString(R.string.dqb_assets_history_detail_label_principal))
				.setContent(FormatUtils.formatGroupedMoney(assetsInfo.getMount())).create());
		options.add(new OptionBean.OptionBeanBuilder()
				.setTitle(
						getString(R.string.dqb_assets_history_detail_label_yield_due))
				.setContent(FormatUtils.formatGroupedMoney(assetsInfo.getTotalIncome())).create());
		// The last row is the total due at maturity, read from getDueTotalAmt rather than computed
		// here from principal plus yield.
		options.add(new OptionBean.OptionBeanBuilder()
				.setTitle(
						getString(R.string.dqb_assets_history_detail_label_principal_and_interest))
				.setContent(FormatUtils.formatGroupedMoney(assetsInfo.getDueTotalAmt())).create());
		groups.add(options);

		OptionListAdapter adapter = new OptionListAdapter(this, groups);
		this.listView.setAdapter(adapter);
	}
}
