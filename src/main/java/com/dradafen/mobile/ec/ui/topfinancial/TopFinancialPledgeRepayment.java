/*
 * Pledge repayment screen. loadData posts the asset id to repayment_money with
 * RepaymentInfoCallback and attaches the details toggle. bindRepaymentInfo, which needs
 * repaymentInfo set, fills in the loan terms and asks the account service for available funds. It
 * then rearranges the layout depending on the overdue flag and on loan status 2. toggleDetails
 * draws the toggle and the details panel from detailsExpanded. formatExpireDays turns the due date
 * into a remaining-days or overdue-days label. onConfirmRepayment posts to
 * repayment_money_confirm, and results for request code 4 are passed up to the caller.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradafen.mobile.ec.bean.RepaymentInfo;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.FormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 天添财质押借款-还款页面
 */
public class TopFinancialPledgeRepayment extends BaseActivity {
       private TextView switchText;

       private Button sureButton;

       /**
        * Must be set before bindRepaymentInfo runs. formatExpireDays also reads its repayment
        * date.
        */
       RepaymentInfo repaymentInfo;

       /**
        * 展开详细页
        */
       boolean detailsExpanded;

       @Override
       public void initViews() {
              setContentView(R.layout.activity_top_financial_pledge_repayment);
              setTitleRes(R.string.top_financial_pledge_repayment_title);

              switchText = (TextView) findViewById(R.id.pledge_repayment_switch);
              sureButton = (Button) findViewById(R.id.pledge_repayment_sure_btn);
       }

       @Override
       public void loadData() throws ApiException {
              Map<String, Object> params = new HashMap<String, Object>();
              // Key spelled params_assetid, also used by onConfirmRepayment. The loan screen uses
              // a different spelling.
              params.put("id", getIntent().getStringExtra("params_assetid"));
              ApiClient.httpPost(this, "services/top_financial/repayment_money", params, false,
                            new RepaymentInfoCallback(this));

              // 展开/收起详情
              switchText.setOnClickListener(new SwitchClickListener(this));
       }

       /**
        * Precondition: loan corpus, repayment total and interest are numeric strings, because
        * Double.parseDouble throws on null or other text. The account request is only started
        * here. Its result arrives later through AccountCallback.
        */
       public void bindRepaymentInfo() {
              ((TextView) findViewById(R.id.pledge_repayment_loanCorpus)).setText(getString(R.string.unit_money_yuan,
                            FormatUtils.formatAmount(Double.parseDouble(repaymentInfo.getLoanCorpus()))));
              ((TextView) findViewById(R.id.pledge_repayment_interestEndDate)).setText(repaymentInfo
                            .getInterestEndDate());
              ((TextView) findViewById(R.id.pledge_repayment_punitiveDayRate)).setText(repaymentInfo
                            .getPunitiveDayRate());
              ((TextView) findViewById(R.id.pledge_repayment_punitiveIntro)).setText(repaymentInfo.getPunitiveIntro());
              ((TextView) findViewById(R.id.pledge_repayment_loandayrate)).setText(repaymentInfo.getLoanDayRate());
              ((TextView) findViewById(R.id.pledge_repayment_actualLoanDate)).setText(repaymentInfo.getActualLoanDate());
              ((TextView) findViewById(R.id.pledge_repayment_periodLoan)).setText(repaymentInfo.getPeriodLoan());
              ((TextView) findViewById(R.id.pledge_repayment_repaymentDate)).setText(formatExpireDays(repaymentInfo
                            .getRepaymentDate()));
              ((TextView) findViewById(R.id.pledge_repayment_reimbIntro)).setText(repaymentInfo.getReimbIntro());
              ((TextView) findViewById(R.id.pledge_repayment_fundName)).setText(repaymentInfo.getFundNm());
              ((TextView) findViewById(R.id.pledge_repayment_Portion)).setText(getString(
                            R.string.unit_fund_portion, repaymentInfo.getPledgePortion()));
              // 还款总额
              ((TextView) findViewById(R.id.pledge_repayment_amt)).setText(getString(R.string.unit_money_yuan,
                            FormatUtils.formatAmount(Double.parseDouble(repaymentInfo.getRepaymentTotalAmt()))));
              // 设置客户可用资金
              ApiClient.httpPost(this, "services/account/account", null, false, new AccountCallback(this));
              // 根据是否逾期不同，将利息、可用资金布局调整
              if ("Y".equals(repaymentInfo.getIsOverdue())) {
                     ((TextView) findViewById(R.id.pledge_repayment_interest)).setText(getString(
                                   R.string.top_financial_pledge_repayment_loanCorpus2interest,
                                   FormatUtils.formatAmount(Double.parseDouble(repaymentInfo.getInterest())), repaymentInfo.getPunitiveAmt()));
                     // The punitive rate and punitive intro rows are made visible only for an
                     // overdue loan whose status is not 2.
                     if (!"2".equals(getIntent().getStringExtra("params_loanstatus"))) {
                            findViewById(R.id.pledge_repayment_punitiveDayRate_layout).setVisibility(View.VISIBLE);
                            findViewById(R.id.pledge_repayment_punitiveIntro_layout).setVisibility(View.VISIBLE);
                     }
              } else {
                     ((TextView) findViewById(R.id.pledge_repayment_interest)).setText(getString(
                                   R.string.unit_money_yuan,
                                   FormatUtils.formatAmount(Double.parseDouble(repaymentInfo.getInterest()))));
              }

              // 还款进行中调整布局
              if ("2".equals(getIntent().getStringExtra("params_loanstatus"))) {
                     // Status 2 forces the details panel open and hides the toggle and three rows.
                     // It relabels and disables the button and gives it the disabled background,
                     // so the listener attached below gets no clicks.
                     findViewById(R.id.pledge_repayment_switch).setVisibility(View.GONE);
                     findViewById(R.id.pledge_repayment_details).setVisibility(View.VISIBLE);
                     findViewById(R.id.pledge_repayment_interestEndDate_layout).setVisibility(View.GONE);
                     findViewById(R.id.pledge_repayment_periodLoan_layout).setVisibility(View.GONE);
                     findViewById(R.id.pledge_repayment_repaymentDate_layout).setVisibility(View.GONE);
                     sureButton.setText(getString(R.string.top_financial_pledge_refunding_btn));
                     sureButton.setEnabled(false);
                     sureButton.setBackgroundResource(R.drawable.public_btn_disable);
                     setTitleRes(R.string.top_financial_pledge_refunding_title);
              }

              sureButton.setOnClickListener(new RepaymentSureClickListener(this));
       }

       /**
        * Draws the current detailsExpanded value without changing it, so code that flips the flag
        * must call this afterwards. True picks the switch_on label and the
        * fund_query_search_arrows icon and shows the panel. False picks switch_off and
        * ico_arrow_up and hides the panel.
        */
       final void toggleDetails() {
              switchText
                            .setText(getString(detailsExpanded ? R.string.top_financial_pledge_repayment_details_switch_on
                                          : R.string.top_financial_pledge_repayment_details_switch_off));
              Drawable drawable = getResources().getDrawable(
                            detailsExpanded ? R.drawable.fund_query_search_arrows : R.drawable.ico_arrow_up);
              // setCompoundDrawables draws nothing without bounds, so they are set from the
              // drawable's minimum size.
              drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
              switchText.setCompoundDrawables(null, null, drawable, null);
              findViewById(R.id.pledge_repayment_details).setVisibility(detailsExpanded ? View.VISIBLE : View.GONE);
       }

       /**
        * 点击确认按钮，执行还款申请
        */
       final void onConfirmRepayment() {
              Map<String, Object> params = new HashMap<String, Object>();
              params.put("id", getIntent().getStringExtra("params_assetid"));
              // Passes true where loadData passes false for the same flag.
              // RepaymentConfirmCallback receives this activity.
              ApiClient.httpPost(this, "services/top_financial/repayment_money_confirm", params, true,
                            new RepaymentConfirmCallback(this));
       }

       /**
        * 格式化还款日文案
        */
       private String formatExpireDays(final String repaymentDate) {
              // The date string is read as yyyy-MM-dd with 23:59 appended, so the due moment is
              // the last minute of that day in the device time zone.
              SimpleDateFormat syf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
              String resultText = "";
              try {
                     // The day counts round up. Example: a due moment 36 hours ahead is 1.5 days
                     // and shows 2. One that passed an hour ago is about 0.04 days and shows 1
                     // overdue day. If parsing fails, the ParseException is caught and an empty
                     // string is returned.
                     long repay = syf.parse(repaymentDate + " 23:59").getTime();
                     long now = System.currentTimeMillis();
                     // A due moment exactly equal to now takes the else branch and shows 0
                     // remaining days.
                     if (repay < now) {
                            resultText = getString(R.string.top_financial_pledge_repayment_expiredate_2,
                                          repaymentInfo.getRepaymentDate(),
                                          String.valueOf((int) Math.ceil((now - repay) / 86400000.0)));
                     } else {
                            resultText = getString(R.string.top_financial_pledge_repayment_expiredate,
                                          repaymentInfo.getRepaymentDate(),
                                          String.valueOf((int) Math.ceil((repay - now) / 86400000.0)));
                     }
              } catch (ParseException e) {
              }
              return resultText;
       }

       /**
        * Only RESULT_OK with request code 4 is passed up and closes this screen. RESULT_FIRST_USER
        * is not handled here, unlike in the two loan screens.
        */
       @Override
       protected void onActivityResult(int requestCode, int resultCode, Intent data) {
              // 将结果继续传回上一页
              if (requestCode == 4 && resultCode == RESULT_OK) {
                     setResult(RESULT_OK);
                     finish();
              }
              super.onActivityResult(requestCode, resultCode, data);
       }
}
