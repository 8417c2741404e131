/*
 * Loan confirmation screen. loadData reads a serialized LoanReqInfo and the loan amount string
 * from the intent and shows the terms. It computes the pledged fund shares as amount divided by
 * pledge rate times NAV. showTradeDialog opens a TradePasswordDialog using the serial number and
 * trade-info extras. onActivityResult passes results for request code 4 up to the caller.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;
import android.widget.TextView;

import com.dradafen.mobile.ec.bean.LoanReqInfo;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.view.TradePasswordDialog;

/**
 * 天添财模块-质押借款-借款确认
 */
public class TopFinancialPledgeLoanConfirm extends BaseActivity {
       /**
        * Extra key read only by showTradeDialog.
        */
       public static String tradeInfoParam = "params_trade_info"; // 交易信息参数

       /**
        * Extra key read twice in loadData. Its value must be a numeric string, or parseDouble
        * throws.
        */
       public static String loanAmtParam = "params_loan_amt"; // 借款金额参数

       private LoanReqInfo loanInfo;

       @Override
       public void initViews() {
              setContentView(R.layout.activity_top_financial_loan_confirm);
              setTitleRes(R.string.top_financial_pledge_loan_confirm_title);
       }

       @Override
       public void loadData() throws ApiException {
              // The LoanReqInfo must be stored under exactly this key, and getExtras must not be
              // null.
              loanInfo = (LoanReqInfo) getIntent().getExtras().getSerializable("com.htf.mobile");
              ((TextView) findViewById(R.id.pledge_confirm_loanamt)).setText(getString(R.string.unit_money_yuan,
                            FormatUtils.formatAmount(Double.parseDouble(getIntent().getStringExtra(loanAmtParam)))));
              ((TextView) findViewById(R.id.pledge_confirm_loandayrate)).setText(loanInfo.getDayRate());
              ((TextView) findViewById(R.id.pledge_confirm_expectDate)).setText(loanInfo.getExpectLoanDay());
              ((TextView) findViewById(R.id.pledge_confirm_periodLoan)).setText(loanInfo.getPeriodLoan());
              ((TextView) findViewById(R.id.pledge_confirm_repaymentDate)).setText(loanInfo.getRepaymentDate());
              ((TextView) findViewById(R.id.pledge_confirm_reimbIntro)).setText(loanInfo.getReimbIntro());
              ((TextView) findViewById(R.id.pledge_confirm_fundName)).setText(loanInfo.getFundNm());
              // Example: an amount of 30000, a pledge rate of 0.6 and a NAV of 1.25 give 30000 /
              // 0.75 = 40000 shares. A rate or NAV of 0 makes the divisor 0, so the formatted
              // value is Infinity or NaN.
              double loanAmt = Double.parseDouble(getIntent().getStringExtra(loanAmtParam));
              double pledgeRate = Double.parseDouble(loanInfo.getPledgeRate());
              double nav = loanInfo.getNav();
              ((TextView) findViewById(R.id.pledge_confirm_Portion)).setText(getString(R.string.unit_fund_portion,
                            FormatUtils.formatAmount(loanAmt / (pledgeRate * nav))));
              findViewById(R.id.pledge_confirm_sure_bt).setOnClickListener(new ConfirmSureClickListener(this));
       }

       /**
        * The dialog gets the param_serialno and trade-info extras, plus a TradeDialogCallback
        * bound to this activity.
        */
       final void showTradeDialog() {
              TradePasswordDialog dialog = new TradePasswordDialog(this, getIntent().getStringExtra(
                            "param_serialno"), getIntent().getStringExtra(tradeInfoParam),
                            new TradeDialogCallback(this));
              dialog.show();
       }

       /**
        * For request code 4, RESULT_OK and RESULT_FIRST_USER are passed unchanged to the caller
        * and this screen closes. Other results only reach the base implementation.
        */
       @Override
       protected void onActivityResult(int requestCode, int resultCode, Intent data) {
              // 将结果继续传回上一页
              if (requestCode == 4 && resultCode == RESULT_OK) {
                     setResult(RESULT_OK);
                     finish();
              }

              if (requestCode == 4 && resultCode == RESULT_FIRST_USER) {
                     setResult(RESULT_FIRST_USER);
                     finish();
              }
              super.onActivityResult(requestCode, resultCode, data);
       }

}
