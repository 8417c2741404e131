/*
 * Collects an amount to reserve for one product and submits the reservation. loadData reads the
 * product from the "com.htf.mobile" extra, fills the header from it, looks up the amount field and
 * apply button, and installs a custom action bar. It then requests the account, and
 * ReservedAccountCallback receives the response. loadDetailInfo fetches the full product info, and
 * bindDetailInfo shows it and only then wires the apply button. applyReserve posts the amount with
 * the detailed fund id, and showSuccess opens a success screen with request code 4. When that
 * screen returns, this activity finishes whatever the result code is.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.bean.TopFinancialBriefInfo;
import com.dradafen.mobile.ec.bean.TopFinancialInfo;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.util.FormatUtils;

import java.util.HashMap;
import java.util.Map;

public class TopFinancialApplyReservedCodeActivity extends BaseActivity {
	/**
	 * Read from the intent in loadData and dereferenced right away by bindBriefInfo and the
	 * details URL check, so the extra must be present.
	 */
	TopFinancialBriefInfo briefInfo;
	/**
	 * No method of this class assigns it, so code elsewhere in the package must set it before
	 * bindDetailInfo or applyReserve runs.
	 */
	TopFinancialInfo info;
	EditText amountEdit;
	private Button applyButton;

	@Override
	public void initView() {
		setContentView(R.layout.activity_tf_apply_vcode);
	}

	@Override
	public void loadData() throws ApiException {
		setTitleRes(R.string.top_financial_apply_verify_code_title);

		briefInfo = (TopFinancialBriefInfo) getIntent().getSerializableExtra(
				"com.htf.mobile");

		// The header is first filled from the brief info. bindDetailInfo later overwrites the same
		// four views and also sets the open date.
		bindBriefInfo();
		// Both views must be looked up here before bindDetailInfo uses applyButton.
		amountEdit = (EditText) findViewById(R.id.amount);
		applyButton = (Button) findViewById(R.id.apply);

		FormatUtils.addThousandsWatcher(amountEdit);

		View actionbar_customized = getLayoutInflater().inflate(
				R.layout.actionbar_tf_customized, null);
		((TextView) actionbar_customized.findViewById(R.id.title_actionbar))
				.setText(getString(R.string.top_financial_purchase_title));
		Button actionbar_right = ((Button) actionbar_customized
				.findViewById(R.id.btn_actionbar_right));
		// The right button gets its text and listener only when the product has a non-empty
		// details URL.
		if (!TextUtils.isEmpty(briefInfo.getDetailsUrl())) {
			actionbar_right
					.setText(R.string.top_financial_apply_verify_code_product_section_title);
			actionbar_right.setOnClickListener(new ReservedDetailsClickListener(this));
		}
		actionbar_customized.findViewById(R.id.btn_actionbar_left).setVisibility(
				View.VISIBLE);
		actionbar_customized.findViewById(R.id.btn_actionbar_left)
				.setOnClickListener(new ReservedBackClickListener(this));

		setCustomView(actionbar_customized);

		// Only the account is requested here. loadDetailInfo is not called from loadData.
		loadAccount();
	}

	final void loadDetailInfo() {
		Map<String, Object> params = new HashMap<String, Object>();
		// The fund id for the detail request comes from briefInfo, because info may not exist yet
		// at this point.
		params.put("fundId", briefInfo.getFundId());
		ApiClient.httpPost(this, "services/top_financial/find_top_detail_info", params,
				false, new ReservedInfoCallback(this));
	}

	private void bindBriefInfo() {
		((TextView) findViewById(R.id.title)).setText(briefInfo.getFundNm());
		((TextView) findViewById(R.id.labelProfitExp)).setText(briefInfo
				.getProfitMode());
		((TextView) findViewById(R.id.expect_profit)).setText(briefInfo
				.getYieldRate());
		((TextView) findViewById(R.id.period)).setText(briefInfo
				.getProductCycle());
	}

	final void bindDetailInfo() {
		((TextView) findViewById(R.id.title)).setText(info.getFundNm());
		((TextView) findViewById(R.id.labelProfitExp)).setText(info
				.getProfitMode());
		((TextView) findViewById(R.id.expect_profit)).setText(info
				.getYieldRate());
		((TextView) findViewById(R.id.period)).setText(info.getProductCycle());
		((TextView) findViewById(R.id.open_date)).setText(info.getOpenDay());
		// The apply button gets a listener only here, so tapping it does nothing until the detail
		// info is bound.
		applyButton.setOnClickListener(new ReservedAmountClickListener(this));
	}

	/**
	 * The parameter shadows the info field. The balance is grouped by formatGroupedMoney and
	 * inserted into the unit_money_yuan string.
	 */
	void showBalance(AccountInfo info) {
		((TextView) findViewById(R.id.label_xjb_amount_left)).setText(getString(
				R.string.unit_money_yuan,
				FormatUtils.formatGroupedMoney(info.getBalance())));
	}

	private void loadAccount() {
		ApiClient.httpPost(this, "services/account/account", null, false,
				new ReservedAccountCallback(this));
	}

	void applyReserve(double amount) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The amount is sent as a double, and the fund id comes from the detailed info rather than
		// briefInfo.
		params.put("reserveamt", amount);
		params.put("fundId", info.getFundId());
		ApiClient.httpPost(this, "services/top_financial/apply_reserve_no", params, false,
				new ReservedRefreshCallback(this));
	}

	final void showSuccess() {
		Intent intent = new Intent(this, UserOperationSucceedActivity.class);
		intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE,
				getString(R.string.top_financial_apply_vcode_success_title));
		intent.putExtra(UserOperationSucceedActivity.EXTRA_MSG,
				getString(R.string.top_financial_apply_vcode_success_msg_header));
		intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT,
				getString(R.string.top_financial_apply_vcode_success_msg));
		// Request code 4 is the one onActivityResult matches in order to close this screen.
		startActivityForResult(intent, 4);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 4 finishes this activity regardless of resultCode and skips the superclass. Every
		// other code is passed to the superclass.
		switch (requestCode) {
		case 4:
			finish();
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

}
