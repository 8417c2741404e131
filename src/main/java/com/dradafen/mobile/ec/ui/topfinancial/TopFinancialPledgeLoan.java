/*
 * Screen for applying for a pledge loan. initViews sets up the layout, colours part of the
 * protocol text and adds a thousands watcher to the amount field. loadData posts the asset id to
 * the loan_money service with a LoanInfoCallback. bindLoanInfo, which needs loanInfo already set,
 * fills in the terms. When a market value exists, it also derives the ceiling maxLoanAmt and
 * attaches AmountTextWatcher. onConfirmClick checks the protocol box, the 10000 minimum and that
 * ceiling before posting to loan_money_confirm. A result for request code 39 is passed up to the
 * caller.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.mobile.ec.bean.LoanReqInfo;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.util.FormatUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 天添财质押借款-申请借款
 */
public class TopFinancialPledgeLoan extends BaseActivity {
       /**
        * Must be non-null before bindLoanInfo runs, because every field shown there is read from
        * it.
        */
       LoanReqInfo loanInfo;

       /**
        * Formatted by FormatUtils.formatAmount and set only when a market value is present.
        * Grouping commas are stripped before comparing.
        */
       String maxLoanAmt;

       /**
        * The text may contain grouping commas, so onConfirmClick strips them before parsing.
        */
       EditText amountEdit;

       private TextView protocolText;

       @Override
       public void initViews() {
              setContentView(R.layout.activity_top_financial_loan_step1);

              amountEdit = (EditText) findViewById(R.id.pledge_subamt);
              protocolText = (TextView) findViewById(R.id.pledge_protocol);

              setTitleRes(R.string.top_financial_pledge_loan_title);

              String s = getString(R.string.top_financial_pledge_loan_protocol);
              SpannableStringBuilder style = new SpannableStringBuilder(s);
              // Colours the text from character index 4 to the end, leaving the first four
              // characters in the default colour. The colour comes from a string resource, so that
              // resource must be in a format Color.parseColor accepts, such as #RRGGBB.
              style.setSpan(new ForegroundColorSpan(Color.parseColor(getString(R.string.bindcard_blue))), 4,
                            s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
              protocolText.setText(style);

              FormatUtils.addThousandsWatcher(amountEdit);
       }

       @Override
       public void loadData() throws ApiException {
              Map<String, Object> params = new HashMap<String, Object>();
              // The extra key is spelled params_aeestid here and in onConfirmClick, while the
              // repayment screen reads params_assetid. Whoever starts this screen must use this
              // spelling.
              params.put("id", getIntent().getStringExtra("params_aeestid"));
              ApiClient.httpPost(this, "services/top_financial/loan_money", params, false, new LoanInfoCallback(this));
       }

       /**
        * Precondition: the pledge rate, and the market value when present, are decimal strings,
        * because Double.parseDouble throws on null or non-numeric text. The rate is passed as a
        * ratio to formatPercentFromRatio.
        */
       public void bindLoanInfo() {
              ((TextView) findViewById(R.id.pledge_loandayrate)).setText(loanInfo.getDayRate());
              ((TextView) findViewById(R.id.pledge_expectDate)).setText(loanInfo.getExpectLoanDay());
              ((TextView) findViewById(R.id.pledge_periodLoan)).setText(loanInfo.getPeriodLoan());
              ((TextView) findViewById(R.id.pledge_repaymentDate)).setText(loanInfo.getRepaymentDate());
              ((TextView) findViewById(R.id.pledge_reimbIntro)).setText(loanInfo.getReimbIntro());
              ((TextView) findViewById(R.id.pledge_fundName)).setText(loanInfo.getFundNm());
              ((TextView) findViewById(R.id.pledge_Rate)).setText(FormatUtils.formatPercentFromRatio(Double.parseDouble(loanInfo
                            .getPledgeRate())));

              // With no market value, maxLoanAmt stays null and no AmountTextWatcher is added.
              // onConfirmClick then checks only the minimum.
              if (!TextUtils.isEmpty(loanInfo.getMarketValue())) {
                     ((TextView) findViewById(R.id.pledge_marketValue)).setText(getString(R.string.unit_money_yuan,
                                   FormatUtils.formatAmount(Double.parseDouble(loanInfo.getMarketValue()))));

                     double marketValue = Double.parseDouble(loanInfo.getMarketValue());
                     double pledgeRate = Double.parseDouble(loanInfo.getPledgeRate());
                     // 可借金额上限
                     maxLoanAmt = FormatUtils.formatAmount(marketValue * pledgeRate);

                     // 金额
                     amountEdit.addTextChangedListener(new AmountTextWatcher(this));

                     ((TextView) findViewById(R.id.pledge_remark_tv)).setText(Html.fromHtml(getString(
                                   R.string.top_financial_pledge_loan_info,
                                   ToastUtil.colorText(this, maxLoanAmt, R.string.global_orange))));
              }

              findViewById(R.id.pledge_sure_bt).setOnClickListener(new SureClickListener(this));

              protocolText.setOnClickListener(new ProtocolClickListener(this));
       }

       /**
        * The checks run in order and each failure shows a toast and returns: protocol checkbox,
        * empty amount, below 10000, then above maxLoanAmt. Only an amount that passes all of them
        * is posted.
        */
       final void onConfirmClick() {
              // 校验协议是否选中
              CheckBox checkBox = (CheckBox) findViewById(R.id.pledge_cb);
              if (!checkBox.isChecked()) {
                     ToastUtil.showToast(this, R.string.top_financial_pledge_loan_protocol_toast, Toast.LENGTH_LONG);
                     return;
              }

              // 金额不能为空
              String amount = amountEdit.getText().toString().trim().replace(",", "");
              // A lone "." becomes "0.", which parses as 0 and fails the minimum check instead of
              // throwing NumberFormatException.
              if (".".equals(amount)) {
                     amount = "0.";
              }
              // An amount that is empty after trimming and removing commas shows the
              // amount-required hint.
              if (TextUtils.isEmpty(amount)) {
                     ToastUtil.showToast(this, R.string.top_financial_pledge_loanamt_hint, Toast.LENGTH_LONG);
                     return;
              }

              // 贷款金额必须大于等于1W
              if (Double.parseDouble(amount) < 10000) {
                     ToastUtil.showToast(this, R.string.top_financial_pledge_loanamt_validate, Toast.LENGTH_LONG);
                     return;
              }

              // Example: the input "35,000" becomes 35000. That passes the 10000 minimum but is
              // above a maxLoanAmt of "30,000", so a toast with the formatted limit appears.
              if (maxLoanAmt != null && Double.parseDouble(amount) > Double.parseDouble(maxLoanAmt.replaceAll(",", ""))) {
                     ToastUtil.showToast(this, getString(R.string.top_financial_pledge_loan_info, maxLoanAmt),
                                   Toast.LENGTH_LONG);
                     return;
              }

              Map<String, Object> params = new HashMap<String, Object>();
              params.put("id", getIntent().getStringExtra("params_aeestid"));
              params.put("loanAmt", amount);
              // The comma-free amount string is both sent as loanAmt and handed to
              // LoanConfirmCallback.
              ApiClient.httpPost(this, "services/top_financial/loan_money_confirm", params, true,
                            new LoanConfirmCallback(this, amount));
       }

       /**
        * For request code 39, both RESULT_OK and RESULT_FIRST_USER are passed unchanged to the
        * caller and this screen closes. Every call still reaches the base implementation.
        */
       @Override
       protected void onActivityResult(int requestCode, int resultCode, Intent data) {
              // 从确认页面返回，继续上移
              if (requestCode == 39 && resultCode == RESULT_OK) {
                     setResult(RESULT_OK);
                     finish();
              }

              if (requestCode == 39 && resultCode == RESULT_FIRST_USER) {
                     setResult(RESULT_FIRST_USER);
                     finish();
              }
              super.onActivityResult(requestCode, resultCode, data);
       }
}
