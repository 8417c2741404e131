/*
 * Displays one wealth-management trade passed through the launching intent and lets the user
 * cancel it. loadData fills the views found in initViews, using the "FLAG" extra to decide whether
 * to show where the money came from and the trade kind to decide between an amount in yuan and a
 * share count. A tap on the cancel button posts the serial number to the financial cancel service
 * through FinancialTradeCallback, and a result with request code 4 closes the screen.
 */
package com.dradafen.mobile.ec.ui.ecquery;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradafen.mobile.ec.bean.FinancialTradeInfo;
import com.dradafen.mobile.ec.dict.FundDictionary;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.Map;

/**
 * 理财交易
 */
public class EcQueryFinancialTrade extends BaseActivity implements View.OnClickListener {

    private LinearLayout cashFrmLayout;
    private TextView typeText;
    private TextView nameText;
    private TextView cashFrmText;
    private TextView cashFrmValueText;
    private TextView dateText;
    private TextView amountText;
    private TextView amountLabelText;
    private TextView stateText;
    private TextView remarkText;
    private Button cancelButton;

    private FinancialTradeInfo financialTrade;
    /**
     * Defaults for the amount row; loadData replaces the label, and for kind "024" also the unit,
     * before the share count is shown.
     */
    private String amountLabel = "交易金额";
    private String unit = "元";


    @Override
    public void initViews() {
        setContentView(R.layout.ec_query_trade_financial);
        cashFrmLayout = (LinearLayout) this.findViewById(R.id.ec_query_trade_financial_cashfrm_layout);

        cancelButton = (Button) this.findViewById(R.id.ec_query_trade_financial_bt);
        typeText = (TextView) this.findViewById(R.id.ec_query_trade_financial_type);
        nameText = (TextView) this.findViewById(R.id.ec_query_trade_financial_name);
        cashFrmText = (TextView) this.findViewById(R.id.ec_query_trade_financial_cashfrm);
        cashFrmValueText = (TextView) this.findViewById(R.id.ec_query_trade_financial_cashfrm_tv);
        dateText = (TextView) this.findViewById(R.id.ec_query_trade_financial_date);
        amountText = (TextView) this.findViewById(R.id.ec_query_trade_financial_amt);
        amountLabelText = (TextView) this.findViewById(R.id.ec_query_trade_financial_amt_tv);
        stateText = (TextView) this.findViewById(R.id.ec_query_trade_financial_state);
        remarkText = (TextView) this.findViewById(R.id.ec_query_trade_financial_remark);
    }

    /**
     * 交易撤销
     */
    private void cancelTrade() {
        // 定义输入参数
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("serialNo", financialTrade.getSerialNo()); // 交易流水号
        // The response is handled by FinancialTradeCallback, which is given this activity.
        ApiClient.httpPost(this, "services/financial/financial_cancel", params, true, new FinancialTradeCallback(this));
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.ec_query_trade_financial_bt:
                cancelTrade();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Unlike the account and fund trade screens, request code 4 finishes without passing the
        // result to the base class; only other codes reach super.
        if (requestCode == 4) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void loadData() throws ApiException {
        // 传递过来的数据
        financialTrade = (FinancialTradeInfo) this.getIntent().getSerializableExtra("com.htf.mobile");
        // When FLAG is false the whole cash-source row is hidden and the cash source value is
        // never read.
        boolean FLAG = getIntent().getExtras().getBoolean("FLAG");
        typeText.setText(FundDictionary.transactionCodes.get(financialTrade.getApKind()));
        nameText.setText(financialTrade.getFundNm());
        if (FLAG) {
            // Cash source "B" shows the masked bank account and any other value shows the app
            // name; getCashFrm() must not be null here, since equals is called on it.
            if (financialTrade.getCashFrm().equals("B")) {
                cashFrmText.setText(FormatUtils.maskAllButLastFour(financialTrade.getBankAcco()));
            } else {
                cashFrmText.setText(this.getString(R.string.app_name));
            }
        } else {
            cashFrmLayout.setVisibility(View.GONE);
        }

        dateText.setText(financialTrade.getTradeDate());
        // Written first with the default unit, then overwritten below for kinds "024" and "951".
        amountText.setText(FormatUtils.formatGroupedMoney(financialTrade.getSubAmt()) + unit);
        stateText.setText(ToastUtil.getOrderStatusText(financialTrade.getTradeSt()));

        if (getIntent().getExtras().getBoolean("cancelFlag")) {
            cancelButton.setVisibility(View.VISIBLE);
        }

        // 显示交易份额
        if("024".equals(financialTrade.getApKind())){
            // Kind "024" is compared from the constant side, so a null kind skips it; it relabels
            // the cash row and switches label and unit so the share count shows in shares.
            cashFrmValueText.setText("赎回卡号");
            amountLabel ="交易份额";
            unit = "份";
            amountLabelText.setText(amountLabel);
            amountText.setText(FormatUtils.formatGroupedMoney(financialTrade.getSubQuty()) + unit);
        }

        // 显示交易份额
        if("951".equals(financialTrade.getApKind())){
            // For "951" only the label changes; unit is left as 元, so the share count carries that
            // suffix.
            amountLabel = "交易份额";
            amountLabelText.setText(amountLabel);
            amountText.setText(FormatUtils.formatGroupedMoney(financialTrade.getSubQuty()) + unit);
        }


        // 备注信息
        remarkText.setText(getIntent().getExtras().getString("remark"));
        // The click listener is attached whatever cancelFlag is.
        cancelButton.setOnClickListener(this);
        this.setTitleRes(R.string.ec_query_trade_financial_txt_title);
    }
}
