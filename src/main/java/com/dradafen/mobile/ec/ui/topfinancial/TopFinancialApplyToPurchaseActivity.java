/*
 * Shows the purchase form for one top financial product and drives the order through to a success
 * screen. loadData shows the brief info passed in the intent, reads an optional reserve code and
 * amount, looks up the form views, then requests the account balance. showDetailInfo reads the
 * full product detail from financialInfo, fills the form, adds attachment links and only then
 * wires the apply button. purchase and showTradePasswordDialog take the order through to the trade
 * password step, and showPurchaseSucceed opens a success screen with request code 4. When that
 * screen returns, the activity clears a cached holdings entry and finishes with RESULT_OK.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.bean.TopFinancialBriefInfo;
import com.dradafen.mobile.ec.bean.TopFinancialInfo;
import com.dradafen.mobile.ec.data.LoginStatus;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.view.TradePasswordDialog;
import com.dradafen.mobile.ec.widget.LinkFileHelper;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请购买优选理财
 */
public class TopFinancialApplyToPurchaseActivity extends BaseActivity {
	/**
	 * Brief product info from the intent; it fills the header before the detail arrives and
	 * supplies the fundId for the detail request.
	 */
	private TopFinancialBriefInfo briefInfo;
	/**
	 * Full product detail; showDetailInfo and purchase dereference it, so it must be set before
	 * either runs.
	 */
	TopFinancialInfo financialInfo;

	/**
	 * When non-empty, the form switches to reserve mode: the remaining-quota pane is hidden, the
	 * amount is prefilled, and the code is sent as reserveNo.
	 */
	private String reserveCode;
	/**
	 * Stays -1 when the intent carries no reserve amount.
	 */
	private double reserveAmount;

	EditText amountEdit;
	private Button applyButton;
	CheckBox notificationCheckBox;

	private View actionBarView;

	/**
	 * Guards against adding the attachment links a second time when showDetailInfo runs again.
	 */
	private boolean attachmentsAdded;

	@SuppressLint("InflateParams")
	@Override
	public void initViews() {
		setContentView(R.layout.activity_tf_apply2purchase);

		PullToRefreshScrollView tfSV = (PullToRefreshScrollView) findViewById(R.id.top_sv);
		tfSV.setOnRefreshListener(new ApplyRefreshListener(this));

		// Inflated with a null root, which the InflateParams suppression covers. It is kept in a
		// field because showDetailInfo later changes its right button and installs it again.
		actionBarView = getLayoutInflater().inflate(R.layout.actionbar_tf_customized, null);
		((TextView) actionBarView.findViewById(R.id.title_actionbar))
				.setText(getString(R.string.top_financial_purchase_title));
		actionBarView.findViewById(R.id.btn_actionbar_left).setVisibility(View.VISIBLE);
		actionBarView.findViewById(R.id.btn_actionbar_left).setOnClickListener(
				new ApplyBackClickListener(this));
		setCustomView(actionBarView);
	}

	@Override
	public void loadData() throws ApiException {
		// Uses the same extra key that TopFinancialDetailsWebViewActivity and TopFinancialHomeNew
		// use when they start this screen; showBriefInfo throws if the extra is missing.
		briefInfo = (TopFinancialBriefInfo) getIntent().getSerializableExtra(
				"com.htf.mobile");
		showBriefInfo();

		reserveCode = getIntent().getStringExtra("param_reserve_code");
		// -1 marks that no reserve amount was supplied.
		reserveAmount = getIntent().getDoubleExtra("param_reserve_amount", -1);
		amountEdit = (EditText) findViewById(R.id.amount);
		applyButton = (Button) findViewById(R.id.apply);
		notificationCheckBox = (CheckBox) findViewById(R.id.cbNotification);
		notificationCheckBox.setChecked(true);
		FormatUtils.addThousandsWatcher(amountEdit);

		// Called last, after the form views are looked up, so the balance request starts only once
		// the screen is set up.
		fetchAccount();
	}

	private void fetchAccount() {
		ApiClient.httpPost(this, "services/account/account", null, false,
				new ApplyAccountCallback(this));
	}

	/**
	 * Writes the account balance, grouped by thousands, into the unit-of-money string in the
	 * available-balance label.
	 */
	void showAccountBalance(AccountInfo accountInfo) {
		// 设置能用现金宝金额
		((TextView) findViewById(R.id.label_xjb_amount_left)).setText(getString(
				R.string.unit_money_yuan,
				FormatUtils.formatGroupedMoney(accountInfo.getBalance())));
	}

	/**
	 * 获取优选理财详情
	 */
	final void fetchDetailInfo() {
		Map<String, Object> params = new HashMap<String, Object>();
		// fundId comes from briefInfo, so this request can run before financialInfo exists.
		params.put("fundId", briefInfo.getFundId());
		ApiClient.httpPost(this, "services/top_financial/find_top_detail_info", params, false,
				new ApplyInfoCallback(this));
	}

	private void showBriefInfo() {
		((TextView) findViewById(R.id.title)).setText(briefInfo.getFundNm());
		((TextView) findViewById(R.id.labelProfitExp)).setText(briefInfo.getProfitMode());
		((TextView) findViewById(R.id.expect_profit)).setText(briefInfo.getYieldRate());
		((TextView) findViewById(R.id.period)).setText(briefInfo.getProductCycle());
	}

	/**
	 * Replaces the brief values with the detail values and adds the open date.
	 */
	final void showDetailInfo() {
		((TextView) findViewById(R.id.title)).setText(financialInfo.getFundNm());
		((TextView) findViewById(R.id.labelProfitExp)).setText(financialInfo.getProfitMode());
		((TextView) findViewById(R.id.expect_profit)).setText(financialInfo.getYieldRate());
		((TextView) findViewById(R.id.period)).setText(financialInfo.getProductCycle());
		((TextView) findViewById(R.id.open_date)).setText(financialInfo.getOpenDay());

		// Chooses one of three branches. With a reserve code, the reserve amount is shown and
		// prefilled. Otherwise, a positive remainAmt is divided by 10000 before formatting, so
		// 1,250,000 is shown as 125. Otherwise the sold-out text is shown.
		if (!TextUtils.isEmpty(reserveCode)) {
			findViewById(R.id.pane_amount_left).setVisibility(View.GONE);

			((TextView) findViewById(R.id.reserve_amount_availiable)).setText(getString(
					R.string.top_financial_purchase_reserve_code_amount,
					FormatUtils.formatGroupedMoney(reserveAmount)));
			amountEdit.setText(FormatUtils.formatGroupedMoney(reserveAmount));
			// Moves the cursor to the end of the prefilled amount.
			amountEdit.setSelection(amountEdit.getText().length());
		} else if (financialInfo.getRemainAmt() > 0) {
			((TextView) findViewById(R.id.amount_left)).setText(getString(
					R.string.top_financial_purchase_amount_left_unit,
					FormatUtils.formatGroupedMoney(financialInfo.getRemainAmt() / 10000d)));
		} else {
			((TextView) findViewById(R.id.amount_left))
					.setText(getString(R.string.top_financial_purchase_none_left));
		}

		LinearLayout notificationPanel = (LinearLayout) findViewById(R.id.notificationPanel);
		// One LayoutParams instance with a bottom margin is shared by every attachment link.
		LinearLayout.LayoutParams linkParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linkParams
				.setMargins(
						0,
						0,
						0,
						getResources().getDimensionPixelOffset(R.dimen.padding_medium));
		if (!attachmentsAdded) {
			attachmentsAdded = true;
			// Each attachment becomes an underlined orange TextView whose click goes to
			// AttachmentClickListener with that attachment.
			for (TopFinancialInfo.AttachmentInfo ai : financialInfo.getAttachment()) {
				TextView linkView = new TextView(this, null);
				linkView.setText(ai.title);
				linkView.setOnClickListener(new AttachmentClickListener(this, ai));
				// getDimensionPixelSize already returns pixels, so the unit is set to PX to avoid
				// scaling the size a second time.
				linkView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						getResources().getDimensionPixelSize(R.dimen.common_txt_normal));
				linkView.setTextColor(getResources().getColor(R.color.global_orange));
				linkView.setLayoutParams(linkParams);
				// setFlags replaces all paint flags with underline only, so anti-aliasing must be
				// turned back on after it; swapping these two lines would lose it.
				linkView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				linkView.getPaint().setAntiAlias(true);
				notificationPanel.addView(linkView);
			}
		}

		Button right = (Button) actionBarView.findViewById(R.id.btn_actionbar_right);
		// The right button gets its label and listener only when the product has a details URL.
		if (!TextUtils.isEmpty(financialInfo.getDetailsUrl())) {
			right.setText(R.string.my_top_financial_detail_label_right_btn);
			right.setOnClickListener(new ApplyDetailsClickListener(this));
		}

		setCustomView(actionBarView);

		// The apply button is wired only here, so a purchase cannot start before financialInfo is
		// loaded.
		applyButton.setOnClickListener(new ApplyPurchaseClickListener(this));
	}

	/**
	 * 打开链接
	 */
	public void openLink(Activity ctx, String url) {
		// If there is no save path or nothing is saved there, the URL goes to an external
		// ACTION_VIEW handler. Otherwise TopFinancialLoadTask runs with no arguments.
		String savePath = LinkFileHelper.getSavePath(ctx, url);
		if (savePath == null || !LinkFileHelper.isSaved(ctx, savePath)) {
			ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			return;
		} else {
			TopFinancialLoadTask task = new TopFinancialLoadTask(this, ctx, url);
			Void[] taskParams = new Void[0];
			// An AsyncTask instance goes through NBSAsyncTaskInstrumentation.execute; anything
			// else calls execute directly.
			if (!(task instanceof AsyncTask)) {
				task.execute(taskParams);
			} else {
				NBSAsyncTaskInstrumentation.execute((AsyncTask) task, taskParams);
			}
		}
	}

	/**
	 * 申请购买优选理财
	 */
	void purchase(double amount) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Sends an empty reserveNo when there is no reserve code, so the key is always present.
		params.put("reserveNo",
				TextUtils.isEmpty(reserveCode) ? "" : reserveCode);
		params.put("fundId", financialInfo.getFundId());
		// subAmt is the raw double passed in by the caller.
		params.put("subAmt", amount);

		ApiClient.httpPost(this, "services/top_financial/top_financial_purchase", params, true,
				new ApplySerialCallback(this));
	}

	/**
	 * 弹出交易密码框
	 * 
	 * @param serialNumber
	 *            交易流水号
	 */
	void showTradePasswordDialog(String serialNumber, String amount) {
		// The dialog receives the amount and serial number and reports back through
		// ApplyMessageCallback.
		new TradePasswordDialog(this, amount, serialNumber, new ApplyMessageCallback(this)).show();
	}

	final void showPurchaseSucceed(String message) {
		Intent intent = new Intent(this, UserOperationSucceedActivity.class);
		intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE,
				getString(R.string.top_financial_purchase_success_title));
		intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT, message);
		// Request code 4 is matched in onActivityResult.
		startActivityForResult(intent, 4);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 4 is handled whatever resultCode is: it drops the LoginStatus entry stored under
		// the holdings endpoint path, returns RESULT_OK and closes. Code 6 is swallowed without
		// action, and every other code goes to super.
		if (requestCode == 4) {
			LoginStatus.getInstance().remove("services/top_financial/holding_top_financial_aessets");
			setResult(Activity.RESULT_OK);
			finish();
		} else if (requestCode == 6) {
			// 暂不处理
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
