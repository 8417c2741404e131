/*
 * Displays the details of one holding that the caller passes in the intent: a header with its
 * name, expected yield and investment period, then one section of five label/value rows. initView
 * sets the layout and attaches the header. initData reads the holding, fills the header and sets
 * the adapter, so initView must run first, because initData dereferences both listView and
 * headerView. Dates are shown as the strings the bean holds, while the three amounts go through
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
 * 定期宝收益详情Activity
 * 
 */
public class DQBAssetsDetailActivity extends BaseActivity {
	private ListView listView;
	private View headerView;
	/**
	 * Assigned only in initData and read for the header and every row.
	 */
	private DQBAssetsInfo assetsInfo;

	@Override
	public void initView() {
		this.setContentView(R.layout.activity_option);
		setTitleRes(R.string.dqb_assets_detail_title);

		this.listView = (ListView) this.findViewById(android.R.id.list);

		this.headerView = getLayoutInflater().inflate(
				R.layout.header_dqb_asset_details, null);
		// The header is added here, before initData sets the adapter, because older Android
		// versions reject addHeaderView once a ListView has an adapter.
		this.listView.addHeaderView(headerView);
	}

	@Override
	public void initData() throws ApiException {
		// The intent must carry a DQBAssetsInfo under "com.htf.mobile", and nothing here handles a
		// missing extra. The header's profit and assets views then receive the expected yield and
		// the investment period.
		assetsInfo = (DQBAssetsInfo) getIntent().getSerializableExtra("com.htf.mobile");
		// 初始化头部的详细
		((TextView) headerView.findViewById(R.id.title))
				.setText(assetsInfo.getFundPerName());
		((TextView) headerView.findViewById(R.id.profit))
				.setText(assetsInfo.getExpectYield());
		((TextView) headerView.findViewById(R.id.assets))
				.setText(assetsInfo.getInvestPeriod());

		// Each inner list is one section of the adapter; only one is added, so the list shows five
		// rows under the header.
		List<List<OptionBean>> groups = new ArrayList<List<OptionBean>>();
		List<OptionBean> options = null;

		options = new ArrayList<OptionBean>();
		options.add(new OptionBean.OptionBeanBuilder()
				.setTitle(getString(R.string.dqb_assets_detail_label_value_date))
				.setContent(assetsInfo.getSdCarryDate()).create());
		options.add(new OptionBean.OptionBeanBuilder()
				.setTitle(getString(R.string.dqb_assets_detail_label_due_date))
				.setContent(assetsInfo.getSdNextCarryDate()).create());
		options.add(new OptionBean.OptionBeanBuilder()
				.setTitle(getString(R.string.dqb_assets_detail_label_principal))
				.setContent(FormatUtils.formatGroupedMoney(assetsInfo.getMount())).create());
		options.add(new OptionBean.OptionBeanBuilder()
				.setTitle(getString(R.string.dqb_assets_detail_label_yield_current))
				.setContent(FormatUtils.formatGroupedMoney(assetsInfo.getCurrentIncome())).create());
		options.add(new OptionBean.OptionBeanBuilder()
				.setTitle(getString(R.string.dqb_assets_detail_label_yield_due))
				.setContent(FormatUtils.formatGroupedMoney(assetsInfo.getTotalIncome())).create());
		groups.add(options);

		OptionListAdapter adapter = new OptionListAdapter(this, groups);
		this.listView.setAdapter(adapter);
	}
}
