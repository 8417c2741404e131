/*
 * Shows the details of one pledge loan passed in the intent. Depending on its repayment status,
 * the screen either offers repayment and pledge-add actions or shows a settled or processing
 * history record. showLoanInfo sets every label and visibility in one pass after initData reads
 * loanInfo, and confirmRepayment and openPledgeAdd later use that same loanInfo. Successful
 * results under request code 4 clear cached holdings and both pledge lists and return to
 * MainActivity.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dradafen.mobile.ec.bean.FundLoanInfo;
import com.dradafen.mobile.ec.data.LoginStatus;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.FormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class FundPledgeRepaymentRootActivity extends BaseActivity {


    /**
     * Read from the intent in initData and used without a check by every method, so the extra must
     * be present.
     */
    FundLoanInfo loanInfo;

    @Override
    public void initView() {
        setContentView(R.layout.activity_fund_repayment_root);
        setTitleRes(R.string.fund_pledge_repayment_title);
    }

    @Override
    public void initData() throws ApiException {
        loanInfo = (FundLoanInfo) getIntent().getExtras().getSerializable("com.htf.mobile");
        showLoanInfo();
    }

    /**
     * 显示借款及还款信息
     */
    public void showLoanInfo() {
        ((TextView) findViewById(R.id.pledge_repayment_total)).setText(loanInfo.getRepaymentAmt());
        ((TextView) findViewById(R.id.pledge_repayment_loanamt)).setText(getString(R.string.unit_money_yuan, FormatUtils.formatGroupedMoney(loanInfo.getLoanAmt())));
        ((TextView) findViewById(R.id.pledge_repayment_interest)).setText(getString(R.string.unit_money_yuan,FormatUtils.formatGroupedMoney(loanInfo.getInterest())));
        // The penalty amount and penalty day-rate row are filled only when a penalty amount is
        // present; otherwise the row keeps the visibility set in the layout.
        if(!TextUtils.isEmpty(loanInfo.getPunitiveAmt())){
            ((TextView) findViewById(R.id.pledge_repayment_punitiveAmt_tv)).setText(getString(R.string.fund_pledge_repayment_punitiveAmt,loanInfo.getPunitiveAmt()));
            findViewById(R.id.fund_pledge_repayment_punitiveDayRate).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.punitiveDayRate)).setText(loanInfo.getPunitiveDayRate());
        }
        ((TextView) findViewById(R.id.pledge_repayment_fundName)).setText(loanInfo.getFundNm());
        ((TextView) findViewById(R.id.pledge_repayment_Portion)).setText(getString(R.string.unit_fund_portion, loanInfo.getPledgeQty()));
        ((TextView) findViewById(R.id.pledge_repayment_loandayrate)).setText(getString(R.string.fund_pledge_loandayrate, loanInfo.getDayRate(),TextUtils.isEmpty(loanInfo.getReferRate())?"--":loanInfo.getReferRate()));
        ((TextView) findViewById(R.id.pledge_repayment_loanDate)).setText(loanInfo.getLoanDate());
        // Status "0" selects the outstanding-loan layout with due date, days counter and action
        // buttons. Every other status selects the settled layout with the actual repayment date
        // and method, and hides the buttons. The reference rate above falls back to "--" when it
        // is empty.
        if("0".equals(loanInfo.getRepayStatus())){
            ((TextView) findViewById(R.id.pledge_repayment_interestEndDate_tv)).setText(getString(R.string.fund_pledge_repayment_total));
            ((TextView) findViewById(R.id.pledge_repayment_interestEndDate)).setText(getString(R.string.fund_pledge_repayment_interestEndDate, FormatUtils.formatDateMonthDay(loanInfo.getInterestEndDate())));
            findViewById(R.id.pledge_repayment_interestEndDate).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.pledge_repayment_repaymentDate)).setText(loanInfo.getRepaymentDate());
            ((TextView) findViewById(R.id.pledge_repayment_repaymentDate_days)).setText(getRepaymentDaysText(loanInfo.getRepaymentDate()));
            findViewById(R.id.pledge_repayment_repaymentDate_days).setVisibility(View.VISIBLE);
            findViewById(R.id.pledge_repayment_Actual_layout).setVisibility(View.GONE);
            // For any type other than TYPE_FUND the redeem and loan buttons are hidden, leaving
            // only the other repayment button.
            if (!FundLoanInfo.TYPE_FUND.equals(loanInfo.getType())){
                findViewById(R.id.pledge_repayment_redeem).setVisibility(View.GONE);
                findViewById(R.id.pledge_repayment_loan).setVisibility(View.GONE);
            }
            // The rule button is added only in the outstanding layout.
            setRightTextButtonRes(R.string.fund_pledge_rule, new PledgeRootRuleClickListener(this));
        }else {
            ((TextView) findViewById(R.id.pledge_repayment_interestEndDate_tv)).setText(getString(R.string.fund_pledge_history_total));
            ((TextView) findViewById(R.id.pledge_repayment_interest_tv)).setText(getString(R.string.fund_pledge_interests2));
            ((TextView) findViewById(R.id.pledge_repayment_repaymentDate_tv)).setText(getString(R.string.fund_pledge_repayment_loanDate_Actual));
            ((TextView) findViewById(R.id.pledge_repayment_repaymentDate)).setText(loanInfo.getActualRepayDate());
            ((TextView) findViewById(R.id.pledge_repayment_Actual)).setText(loanInfo.getActualRepayMethod());
            findViewById(R.id.pledge_repayment_view).setVisibility(View.VISIBLE);
            findViewById(R.id.pledge_repayment_btn_layout).setVisibility(View.GONE);
            // Statuses "3" and "4" also show a processing label; other settled statuses show none.
            if("4".equals(loanInfo.getRepayStatus())||"3".equals(loanInfo.getRepayStatus())){
                findViewById(R.id.pledge_repayment_state).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.pledge_repayment_state)).setText(getString(R.string.fund_pledge_repayment_processing));
            }
        }
        // Listeners are attached in both layouts, although in the settled layout their container
        // is already gone.
        findViewById(R.id.pledge_repayment_xjb).setOnClickListener(new PledgeRootAccountClickListener(this));
        findViewById(R.id.pledge_repayment_redeem).setOnClickListener(new PledgeRootSubmitClickListener(this));
        findViewById(R.id.pledge_repayment_loan).setOnClickListener(new PledgeRootClickListener(this));
        // A reach-cordon flag of "0" hides the loan button in either layout, even if the type
        // check above has already hidden it.
        if("0".equals(loanInfo.getReachCordon())){
            findViewById(R.id.pledge_repayment_loan).setVisibility(View.GONE);
        }
    }

    /**
     * The flag b picks the repayment type sent, true giving "0" and false giving "1", and is also
     * passed to the callback; as on the confirm screen, the id key is "fundId" for TYPE_FUND loans
     * and "id" otherwise.
     */
    void confirmRepayment(boolean b ) {
        Map<String, Object> params = new HashMap<>();
        params.put(FundLoanInfo.TYPE_FUND.equals(loanInfo.getType()) ? "fundId" : "id", loanInfo.getFundId());
        params.put("serialNo", loanInfo.getSerialNo());
        params.put("type", b?"0":"1");
        ApiClient.httpPost(this, "services/fund/repayment_money_confirm", params, true, new PledgeRootConfirmCallback(this,b));
    }
    /**
     * 申请追加
     */
    final void openPledgeAdd() {
        // These extra keys must match the ones FundPledgeRepaymentAddActivity reads, which reads
        // units with getStringExtra and loan amount and interest with getDoubleExtra. It is
        // started without a request code, so its outcome never reaches onActivityResult here.
        Intent intent =  new Intent(this,FundPledgeRepaymentAddActivity.class);
        intent.putExtra("params_fundId", loanInfo.getFundId());//fundID
        intent.putExtra("params_units", loanInfo.getPledgeQty());//份数
        intent.putExtra("params_interest", loanInfo.getInterest());//利息
        intent.putExtra("params_loanamt", loanInfo.getLoanAmt());//借款金额
        intent.putExtra("params_interestenddate", FormatUtils.formatDateMonthDay(loanInfo.getInterestEndDate()));//利息结束日期
        intent.putExtra("param_serialno", loanInfo.getSerialNo());//流水号
        startActivity(intent);

    }
    /**
     * 时间判断
     */
    private String getRepaymentDaysText(String currentTime) {
        // Returns an empty string when the date cannot be parsed.
        String txtStr = "";
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");// 转化
        try {
            // The due date counts as ending at 23:59 that day in the default time zone, so a loan
            // due today is not overdue until then.
            long time1 = sdf1.parse(currentTime + " 23:59").getTime();
            long time2 = System.currentTimeMillis();// 获取当前时间戳
            if (time1 < time2) {// 该日期已经过期
                // Overdue days round up, so 30 hours past the cutoff is 1.25 days and shows 2.
                int diff = (int) (Math.ceil((time2 - time1) / 86400000f));// 天数
                txtStr = getString(R.string.fund_pledge_txt_repaymentDate_2,String.valueOf(diff));
            } else {
                // Remaining days are truncated, so 47 hours before the cutoff shows 1; the exact
                // cutoff moment also falls here and shows 0.
                int diff = (int) ((time1 - time2) / (1000 * 60 * 60 * 24));
                txtStr = getString(R.string.fund_pledge_txt_repaymentDate_1, String.valueOf(diff));
            }
        } catch (ParseException e) {
        }

        return txtStr;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and non-OK results go to the base class unchanged.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            UserCacheDataSource.clearHoldingFundAssetsCache();//清除持仓缓存
            LoginStatus.getInstance().remove("services/fund/query_pledge_process_list");
            LoginStatus.getInstance().remove("services/fund/query_pledge_history_list");
            Intent resultIntent = new Intent(this, MainActivity.class);
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(resultIntent);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
