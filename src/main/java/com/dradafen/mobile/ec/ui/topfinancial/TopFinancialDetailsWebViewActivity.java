/*
 * Shows a product detail web page with a bottom action button whose state depends on the product's
 * trade status. Its two open methods start either the purchase screen or the reservation screen
 * and pass the brief info under the same extra key.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dradafen.mobile.ec.bean.TopFinancialBriefInfo;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;

/**
 * 优选理财详情网页
 */
public class TopFinancialDetailsWebViewActivity extends WebViewActivity {
	/**
	 * Public, static and not final; callers use it as the extra key for the brief info.
	 */
	public static String EXTRA_TOP_FINANCIAL_INFO = "param_top_financial_info";

	TopFinancialBriefInfo briefInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Button submit = (Button) findViewById(R.id.submit);
		// The extra is required, because the switch dereferences it straight away.
		briefInfo = (TopFinancialBriefInfo) getIntent().getSerializableExtra(
				EXTRA_TOP_FINANCIAL_INFO);
		// Status 1 shows an enabled buy button and status 4 an enabled reserve button. Statuses 2,
		// 3 and 5 show disabled labels with no listener, and any other value hides the button.
		switch (briefInfo.getTradeStatus()) {
		case 1:
			submit.setVisibility(View.VISIBLE);
			submit.setText("立即购买");
			submit.setOnClickListener(new DetailsRedeemClickListener(this));
			break;
		case 2:
			submit.setVisibility(View.VISIBLE);
			submit.setText("暂停交易");
			submit.setEnabled(false);
			break;
		case 3:
			submit.setVisibility(View.VISIBLE);
			submit.setText("已售罄");
			submit.setEnabled(false);
			break;
		case 4:
			submit.setVisibility(View.VISIBLE);
			submit.setText("立即预约");
			submit.setOnClickListener(new DetailsRenewClickListener(this));
			break;
		case 5:
			submit.setVisibility(View.VISIBLE);
			submit.setText("即将开售");
			submit.setEnabled(false);
			break;
		default:
			submit.setEnabled(false);
			submit.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * 购买
	 */
	void openPurchase(TopFinancialBriefInfo briefInfo) {
		Intent intent = new Intent(this, TopFinancialApplyToPurchaseActivity.class);
		// Same key that TopFinancialApplyToPurchaseActivity reads in loadData.
		intent.putExtra("com.htf.mobile", briefInfo);
		startActivity(intent);
	}

	/**
	 * 预约
	 */
	void openReservedCode(TopFinancialBriefInfo briefInfo) {
		Intent intent = new Intent(this, TopFinancialApplyReservedCodeActivity.class);
		// Uses the same "com.htf.mobile" key as openPurchase.
		intent.putExtra("com.htf.mobile", briefInfo);
		startActivity(intent);
	}

}
