/*
 * Shows a pledge-loan confirmation screen built from a loan request object and string extras, then
 * posts the confirmation to the server. initData has to run after initView, because
 * showLoanConfirmInfo looks up views in the layout set there and needs loanReqInfo already read.
 * The confirm button's listener calls requestLoanConfirm, which builds its parameters from the
 * same intent extras that were displayed. When the screen started under request code 4 returns,
 * cached holdings are cleared and the outcome is passed back to the caller before this screen
 * closes.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dradafen.mobile.ec.bean.FundLoanReqInfo;
import com.dradafen.mobile.ec.bean.FundPledgeInfo;
import com.dradafen.mobile.ec.data.LoginStatus;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.FormatUtils;

import java.util.HashMap;
import java.util.Map;

public class FundPledgeLoanConfirm extends BaseActivity {

    /**
     * Extra keys the caller must fill with strings; the loan amount is parsed with
     * Double.parseDouble both here and on display, so a missing or non-numeric amount throws.
     */
    public static String PARAM_FUND_ID = "params_fundId";
    public static String PARAM_LOAN_AMT = "params_loan_amt";
    public static String PARAM_LOAN_UNITS = "params_loan_units";
    public static String PARAM_TYPE = "params_type";

    /**
     * Read once in initData and never null-checked, so the intent must carry it or
     * showLoanConfirmInfo fails.
     */
    private FundLoanReqInfo loanReqInfo;

    @Override
    public void initView() {
        setContentView(R.layout.activity_fund_loan_confirm);
        setTitleRes(R.string.fund_pledge_loan_confirm_title);
        setRightTextButtonRes(R.string.fund_pledge_rule, new PledgeLoanRuleClickListener(this));
    }

    @Override
    public void initData() throws ApiException {
        loanReqInfo = (FundLoanReqInfo) getIntent().getExtras().getSerializable("com.htf.mobile");
        showLoanConfirmInfo();
    }

    /**
     * 显示借款确认信息
     */
    public void showLoanConfirmInfo() {
        ((TextView) findViewById(R.id.fund_pledge_confirm_loanamt)).setText(FormatUtils.formatGroupedMoney(Double.parseDouble(getIntent().getStringExtra(PARAM_LOAN_AMT))));
        ((TextView) findViewById(R.id.fund_pledge_confirm_loandayrate)).setText(getString(R.string.fund_pledge_loandayrate, loanReqInfo.getDayRate(),loanReqInfo.getReferRate()));
        ((TextView) findViewById(R.id.fund_pledge_confirm_repaymentDate)).setText(loanReqInfo.getRepaymentDate());
        ((TextView) findViewById(R.id.fund_pledge_confirm_fundName)).setText(loanReqInfo.getFundNm());
        ((TextView) findViewById(R.id.fund_pledge_confirm_Portion)).setText(getString(R.string.unit_fund_portion, getIntent().getStringExtra(PARAM_LOAN_UNITS)));
        findViewById(R.id.fund_pledge_confirm_sure_bt).setOnClickListener(new PledgeLoanConfirmClickListener(this));
    }

    final void requestLoanConfirm() {
        Map<String, Object> params = new HashMap<>();
        // The id key depends on the pledge type: a TYPE_FUND request sends "fundId", while any
        // other value, including a missing type, sends "id".
        params.put(FundPledgeInfo.TYPE_FUND.equals(getIntent().getStringExtra(PARAM_TYPE)) ? "fundId" : "id", getIntent().getStringExtra(PARAM_FUND_ID));
        params.put("loanAmt", getIntent().getStringExtra(PARAM_LOAN_AMT));
        ApiClient.httpPost(this, "services/fund/loan_money_confirm", params, true, new PledgeLoanConfirmCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4) {
            // The cache entries are dropped whatever the result code, before the result is set.
            UserCacheDataSource.clearHoldingFundAssetsCache();//清除持仓缓存
            LoginStatus.getInstance().remove("services/fund/query_pledge_process_list");
            // Any result other than RESULT_OK, for example RESULT_CANCELED, is reported as
            // RESULT_FIRST_USER, so the caller sees exactly two outcomes.
            setResult(resultCode != Activity.RESULT_OK ? Activity.RESULT_FIRST_USER : Activity.RESULT_OK);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
