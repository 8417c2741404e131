/*
 * Lets the user add pledged fund units to an existing loan. initData fetches the current pledge
 * terms, and showPledgeInfo fills the screen from those terms and from the extras written by
 * openPledgeAdd on the repayment screen. submitPledgeAdd checks the typed amount against the same
 * terms before posting it. The touch, focus, layout, click and callback objects all receive this
 * activity. A successful trade result under request code 4 clears cached holdings and pledge lists
 * and returns to MainActivity.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.mobile.ec.bean.PledgeInfo;
import com.dradafen.mobile.ec.data.LoginStatus;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.FileLogger;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class FundPledgeRepaymentAddActivity  extends BaseActivity {

    /**
     * Amount input; a thousands watcher inserts commas while the user types, and submitPledgeAdd
     * strips them before parsing.
     */
    private EditText subAmtEdit;
    PopupWindow popupWindow;
    View loanAddLayout;
    /**
     * Stays null until the pledge terms arrive; showPledgeInfo dereferences it without a check,
     * while submitPledgeAdd treats null as a failed load and shows a network error.
     */
    PledgeInfo pledgeInfo;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        setContentView(R.layout.activity_fund_repayment_pledge);
        subAmtEdit = (EditText) findViewById(R.id.pledge_subamt);
        loanAddLayout = findViewById(R.id.loan_add_layout);
        setTitleRes(R.string.fund_pledge_repayment_loan);
        FormatUtils.addThousandsWatcher(subAmtEdit);
        subAmtEdit.setOnTouchListener(new RepaymentAddTouchListener(this));
        loanAddLayout.setOnTouchListener(new RepaymentAddTouchResetListener(this));
        subAmtEdit.setOnFocusChangeListener(new RepaymentAddFocusListener(this));
        // addOnGlobalLayoutListener throws IllegalStateException when the tree observer is no
        // longer alive; the error is only logged, so the screen still opens without the layout
        // listener.
        try {
            loanAddLayout.getViewTreeObserver().addOnGlobalLayoutListener(new RepaymentAddLayoutListener(this));

        } catch (IllegalStateException e) {
            FileLogger.logError("IllegalStateException", e.toString());
        }
    }
    /**
     * 设置layout中的位置
     */
    void setLayoutTopMargin(int margin_top) {
        // Replaces the whole set of layout params, not just the top margin: width and height
        // become MATCH_PARENT and the other margins become 0, and the FrameLayout type assumes
        // loanAddLayout sits in a FrameLayout.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        param.setMargins(0, margin_top, 0, 0);
        loanAddLayout.setLayoutParams(param);
    }


    @Override
    public void initData() throws ApiException {
        Map<String, Object> params = new HashMap<>();
        // These keys must match the ones written by FundPledgeRepaymentRootActivity.openPledgeAdd;
        // the serial number key is "param_serialno", unlike the "params_" prefix used elsewhere.
        params.put("fundId", getIntent().getStringExtra("params_fundId"));
        params.put("serialNo", getIntent().getStringExtra("param_serialno"));
        ApiClient.httpPost(this, "services/fund/raise_pledge", params, false, new PledgeInfoCallback(this));
    }

    /**
     * 显示追加质押信息
     */
    public void showPledgeInfo() {
        ((TextView) findViewById(R.id.pledge_fundName)).setText(pledgeInfo.getFundNm());
        ((TextView) findViewById(R.id.pledge_add_loanamt)).setText(getString(R.string.unit_money_yuan, FormatUtils.formatGroupedMoney(getIntent().getDoubleExtra("params_loanamt", 0d))));
        ((TextView) findViewById(R.id.pledge_add_interest)).setText(getString(R.string.unit_money_yuan,FormatUtils.formatGroupedMoney(getIntent().getDoubleExtra("params_interest", 0d))));
        ((TextView) findViewById(R.id.pledge_add_interestEndDate)).setText(getString(R.string.fund_pledge_repayment_interestEndDate, getIntent().getStringExtra("params_interestenddate")));
        ((TextView) findViewById(R.id.pledge_add_units)).setText(getString(R.string.unit_fund_portion, getIntent().getStringExtra("params_units")));
        ((TextView) findViewById(R.id.pledge_add_currentnav)).setText(FormatUtils.formatUpToFourDecimals(pledgeInfo.getNav()));
        ((TextView) findViewById(R.id.pledge_add_total)).setText(getString(R.string.unit_money_yuan,FormatUtils.formatGroupedMoney(Double.parseDouble(getIntent().getStringExtra("params_units")) * pledgeInfo.getNav())));
        ((TextView) findViewById(R.id.pledge_add_pledgeRate)).setText(FormatUtils.formatGroupedMoney(pledgeInfo.getPledgeRate()));
        ((TextView) findViewById(R.id.pledge_add_cordonVal)).setText(FormatUtils.formatGroupedMoney(pledgeInfo.getCordonVal()));
        ((TextView) findViewById(R.id.pledge_add_unwindVal)).setText(FormatUtils.formatGroupedMoney(pledgeInfo.getUnwindVal()));
        ((TextView) findViewById(R.id.pledge_remark_tv)).setText(getString(R.string.fund_pledge_add_maxAddVal, FormatUtils.formatGroupedMoney(pledgeInfo.getMaxAddVal())));
        // The total shown above is units times current NAV, so units "1000" and NAV 1.2345 give
        // 1234.5 before grouping. A missing units extra makes Double.parseDouble throw, while a
        // missing loan amount or interest falls back to 0.
        findViewById(R.id.pledge_add_pledgeRate_tv).setOnClickListener(new RepaymentAddSubmitClickListener(this));
        findViewById(R.id.pledge_sure_bt).setOnClickListener(new PledgeAddClickListener(this));
    }

    /**
     * Sends no parameters; PledgeAddTipCallback handles the reply.
     */
    final void requestPledgeRateTip() {
        ApiClient.httpPost(this, "services/fund/pledge_rate_tip", null, false, new PledgeAddTipCallback(this));
    }


    final void submitPledgeAdd() {
        // Commas from the thousands watcher are removed first, so "1,500.50" is parsed as 1500.5.
        String subAmt = subAmtEdit.getText().toString().trim().replace(",", "");
        // Checks run in this order and stop at the first failure: empty input, missing pledge
        // terms, below getMinPledgeVal, above getMaxAddVal. Both bounds are inclusive, so an
        // amount equal to either limit is submitted.
        if (TextUtils.isEmpty(subAmt)) {
            ToastUtil.showToast(this, R.string.fund_pledge_add_input_hint, Toast.LENGTH_LONG);
        }else if(pledgeInfo==null){
            ToastUtil.showToast(this, R.string.prompt_network_error, Toast.LENGTH_SHORT);
        }else if(Double.parseDouble(subAmt)<pledgeInfo.getMinPledgeVal()){
            ToastUtil.showToast(this, getString(R.string.fund_pledge_add_MinPledgeVal,pledgeInfo.getMinPledgeVal()), Toast.LENGTH_LONG);
        }else if(Double.parseDouble(subAmt)>pledgeInfo.getMaxAddVal()){
            ToastUtil.showToast(this, getString(R.string.fund_pledge_add_loan_info,pledgeInfo.getMaxAddVal()), Toast.LENGTH_LONG);
        }else {
            Map<String, Object> params = new HashMap<>();
            params.put("fundId", getIntent().getStringExtra("params_fundId"));
            params.put("serialNo", getIntent().getStringExtra("param_serialno"));
            // Sends the comma-free string as typed, not the parsed double.
            params.put("subQty",subAmt);
            ApiClient.httpPost(this, "services/fund/raise_pledge_confirm", params, true, new PledgeAddConfirmCallback(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result under request code 4 clears holdings and both pledge list
        // entries, then brings MainActivity forward with FLAG_ACTIVITY_CLEAR_TOP, which removes
        // the activities above it.
        if (requestCode == 4) {//交易
            if (resultCode == Activity.RESULT_OK) {
                UserCacheDataSource.clearHoldingFundAssetsCache();//清除持仓缓存
                LoginStatus.getInstance().remove("services/fund/query_pledge_process_list");
                LoginStatus.getInstance().remove("services/fund/query_pledge_history_list");
                Intent resultIntent = new Intent(FundPledgeRepaymentAddActivity.this, MainActivity.class);
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(resultIntent);
                finish();
            }
        }
        // Reached for every result, including after finish above.
        super.onActivityResult(requestCode, resultCode, data);
    }
    @SuppressLint("InflateParams")
    final View createPopupView(String info) {
        // Inflated with no parent, so layout params on the root of dialog_fund_pledge are not
        // applied; the caller places the returned view, and the OK button's listener receives this
        // activity.
        View popupView = getLayoutInflater().inflate(R.layout.dialog_fund_pledge, null);
        TextView popTextView = (TextView) popupView.findViewById(R.id.trade_pop_info);
        final Button btnOK = (Button) popupView.findViewById(R.id.trade_pop_ok_btn);
        popTextView.setText(info);
        btnOK.setOnClickListener(new RepaymentAddDismissListener(this));
        return popupView;
    }



}
