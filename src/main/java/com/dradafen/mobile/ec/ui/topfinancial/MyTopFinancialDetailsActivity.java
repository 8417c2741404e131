/*
 * Shows the detail screen for one held asset. initView builds a list with a header, and loadData
 * posts the asset id from the "params_assetid" extra to the detail endpoint with an
 * OwnInfoCallback. showDetails fills the header, the custom action bar and a footer from the
 * ownInfo field, so ownInfo must be set before it is called. setupFooter turns every non-remark
 * view item into an OptionBean row of one single group, moves a non-empty remark into the footer,
 * and shows the redeem and renew buttons only when their flags are "1". When a request with code
 * 26 or 27 returns OK, the holdings cache key is cleared, this screen reports RESULT_OK and
 * closes.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.OptionListAdapter;
import com.dradafen.mobile.ec.bean.OptionBean;
import com.dradafen.mobile.ec.bean.TopFinancialOwnInfo;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.data.LoginStatus;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTopFinancialDetailsActivity extends BaseActivity {
	private ListView listView;
	private View headerView;
	private TextView nameText;
	private TextView profitLabel;
	private TextView profitText;
	/**
	 * Package-private. showDetails and setupFooter both dereference it, so it must be assigned
	 * before showDetails runs.
	 */
	TopFinancialOwnInfo ownInfo;

	// ////////////////////////////////////////// Base Methods //////////////////////////////////////////
	@SuppressLint("InflateParams")
	@Override
	public void initView() {
		setContentView(R.layout.activity_option);
		listView = (ListView) findViewById(android.R.id.list);
		// Inflated with no parent and added as a header here. addFooterView in setupFooter also
		// runs before setAdapter, which older Android versions require for list headers and
		// footers.
		headerView = getLayoutInflater().inflate(R.layout.header_my_top_financial_detail, null);
		nameText = (TextView) headerView.findViewById(R.id.name);
		profitLabel = (TextView) headerView.findViewById(R.id.profit_label);
		profitText = (TextView) headerView.findViewById(R.id.profit);
		listView.addHeaderView(headerView);
	}

	@Override
	public void loadData() throws ApiException {
		Map<String, Object> params = new HashMap<String, Object>();
		// The id comes from the launching intent. A missing extra puts a null value into the
		// params map.
		params.put("id", this.getIntent().getStringExtra("params_assetid"));
		ApiClient.httpPost(this, "services/top_financial/holding_top_financial_aesset_detail", params, false, new OwnInfoCallback(this));
	}

	@SuppressLint("InflateParams")
	public void showDetails() {
		// set header
		nameText.setText(ownInfo.getDataInfo().getFundNm());
		profitText.setText(ownInfo.getDataInfo().getTopFinancialInfo().getYieldRate());
		profitLabel.setText(ownInfo.getDataInfo().getTopFinancialInfo().getProfitMode());

		// set custom actionbar
		View btnCustomized = getLayoutInflater().inflate(R.layout.actionbar_tf_customized, null);
		((TextView) btnCustomized.findViewById(R.id.title_actionbar))
				.setText(getString(R.string.my_top_financial_detail_title));
		Button actionBarRightBtn = ((Button) btnCustomized.findViewById(R.id.btn_actionbar_right));
		// The right button gets its text and listener only when a details URL is present.
		// Otherwise it keeps whatever its layout gives it.
		if (!TextUtils.isEmpty(ownInfo.getDataInfo().getTopFinancialInfo().getDetailsUrl())) {
			actionBarRightBtn.setText(R.string.my_top_financial_detail_label_right_btn);
			actionBarRightBtn.setOnClickListener(new OpenDetailsClickListener(this));
		}
		btnCustomized.findViewById(R.id.btn_actionbar_left).setVisibility(View.VISIBLE);
		btnCustomized.findViewById(R.id.btn_actionbar_left).setOnClickListener(new DetailsBackClickListener(this));
		setCustomView(btnCustomized);

		// The footer is built last, after the header and action bar, because it is added to the
		// list right before the adapter is set.
		setupFooter();
	}

	// ////////////////////////////////////////// Inner Methods //////////////////////////////////////////
	@SuppressLint("InflateParams")
	private void setupFooter() {
		View footerView = getLayoutInflater().inflate(R.layout.footer_my_top_financial_detail_btn, null);

		// set buttons
		if (ownInfo.getDataInfo().getCanRedeem().equals("1")) {
			Button redeem = (Button) footerView.findViewById(R.id.redeem);
			redeem.setVisibility(View.VISIBLE);
			redeem.setOnClickListener(new RedeemClickListener2(this));
		}
		if (ownInfo.getDataInfo().getCanRenew().equals("1")) {
			Button renew = (Button) footerView.findViewById(R.id.renewal);
			renew.setVisibility(View.VISIBLE);
			renew.setOnClickListener(new RenewalClickListener2(this));
		}

		// set items
		List<List<OptionBean>> optionData = new ArrayList<List<OptionBean>>();
		List<OptionBean> optionColumns = new ArrayList<OptionBean>();
		OptionBean.OptionBeanBuilder beanBuilder;
		// For each view item the field becomes the title. Content and its color are set only for a
		// non-empty value, and the right footer and its color only for a non-empty remark. Colors
		// go through Color.parseColor, which accepts strings such as "#FF0000".
		for (TopFinancialOwnInfo.TopFinancialOwnInfoView viewInfo : ownInfo.getViewInfo()) {
			beanBuilder = new OptionBean.OptionBeanBuilder();
			beanBuilder.setTitle(viewInfo.getField());
			if (!TextUtils.isEmpty(viewInfo.getValue())) {
				beanBuilder.setContent(viewInfo.getValue());
				if (!TextUtils.isEmpty(viewInfo.getValColor()))
					beanBuilder.setContentColor(Color.parseColor(viewInfo.getValColor()));
			}
			if (!TextUtils.isEmpty(viewInfo.getRemark())) {
				beanBuilder.setRightFooter(viewInfo.getRemark());
				if (!TextUtils.isEmpty(viewInfo.getReColor()))
					beanBuilder.setRightFooterColor(Color.parseColor(viewInfo.getReColor()));
			}
			// the remark item is shown below the list instead of as a list row
			if ("备注".equals(viewInfo.getField())) {
				// A remark item with an empty value adds nothing at all: its built row is
				// discarded, and the remark layout stays as the footer layout defines it.
				if (!"".equals(viewInfo.getValue())) {
					View remarkLayout = footerView.findViewById(R.id.remarkLayout);
					TextView remarkText = (TextView) remarkLayout.findViewById(R.id.remarkText);
					remarkText.setText("备注：" + viewInfo.getValue());
					remarkText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
					remarkText.setTextColor(getResources().getColor(android.R.color.darker_gray));
					// p is 10 times the factor from ToastUtil.getDensity. The top padding is
					// reduced and the bottom padding increased by padding_medium, shifting the
					// text down. With a factor of 2.0 and padding_medium of 8px, this gives 20px
					// left and right, 12px top and 28px bottom.
					int p = (int) (10 * ToastUtil.getDensity(this));
					remarkText.setPadding(p, p - (int) getResources().getDimension(R.dimen.padding_medium), p,
							p + (int) getResources().getDimension(R.dimen.padding_medium));
					remarkLayout.setVisibility(View.VISIBLE);
				}
			} else {
				optionColumns.add(beanBuilder.create());
			}
		}
		optionData.add(optionColumns);
		OptionListAdapter optionListAdapter = new OptionListAdapter(this, optionData);
		// The adapter receives an EmptyOptionSelectListener bound to this activity.
		optionListAdapter.setListener(new EmptyOptionSelectListener(this));
		listView.addFooterView(footerView);
		listView.setAdapter(optionListAdapter);
	}

	// ////////////////////////////////////////// Activity Result //////////////////////////////////////////
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled here, and only for request codes 26 and 27. Every other
		// combination goes straight to the superclass.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 26:
			case 27:
				// Removes the same holdings key that MyTopFinancialAssets removes after a load,
				// then passes RESULT_OK to whichever screen started this one.
				LoginStatus.getInstance().remove("services/top_financial/holding_top_financial_aessets");
				setResult(Activity.RESULT_OK);
				finish();
				break;
			}
		}
		// Runs for every result, including after finish() was called above.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
