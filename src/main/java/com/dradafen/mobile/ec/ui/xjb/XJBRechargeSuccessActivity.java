/*
 * Shows the recharge success screen. The revenue date, arrival date and HTML summary come from the
 * launching intent, the left button is hidden, and confirm ends the screen with RESULT_OK.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;

public class XJBRechargeSuccessActivity extends BaseActivity{
	private TextView viewDateText;
	private TextView calculateDateText;
	private TextView summaryDescText;
	private Button confirmButton;
	private String revenueDate;
	private String arrivalDate;
	private String content;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_xjb_purchase_success);
		viewDateText= (TextView) findViewById(R.id.view_date);
		calculateDateText = (TextView) findViewById(R.id.calculate_date);
		summaryDescText= (TextView) findViewById(R.id.summarytitle_desc);
		confirmButton= (Button) findViewById(R.id.confirm);
	}

	@Override
	public void initData() throws ApiException {
		// This reads into views bound in initViews, so those views must already be bound when it
		// runs.
		revenueDate = this.getIntent().getStringExtra("param_revenueDate");
		arrivalDate = this.getIntent().getStringExtra("param_arrivalDate");
		content = this.getIntent().getStringExtra("param_content");
		// The revenue date goes into the calculate-date view and the arrival date into the
		// view-date view, so the names cross.
		calculateDateText.setText(revenueDate);
		viewDateText.setText(arrivalDate);
		summaryDescText.setText(Html.fromHtml(content));
		confirmButton.setOnClickListener(new RechargeConfirmClickListener(this));
		setTitleRes(R.string.xjb_purchase_success_title);
		hideLeftButton();
	}
}
