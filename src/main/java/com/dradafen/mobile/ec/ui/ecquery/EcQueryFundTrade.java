/*
 * Displays one fund trade passed through the launching intent and lets the user cancel it.
 * loadData fills the views from the FundTradeInfo extra and the "FLAG", "cancelFlag" and "remark"
 * extras, shows share counts instead of yuan for some trade kinds, and picks the title from the
 * isTop flag. The cancel button sends serial number, fund id and kind through requestCancel to one
 * of two services, again chosen by isTop, and a result with request code 4 closes the screen.
 */
package com.dradafen.mobile.ec.ui.ecquery;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradafen.mobile.ec.bean.FundTradeInfo;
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
 * 基金交易
 */
public class EcQueryFundTrade extends BaseActivity implements View.OnClickListener {

    private LinearLayout cashFrmLayout;
    private TextView typeText;
    private TextView nameText;
    private TextView fundIdText;
    private TextView cashFrmText;
    private TextView cashFrmValueText;
    private TextView dateText;
    private TextView amountText;
    private TextView amountLabelText;
    private TextView stateText;
    private TextView remarkText;
    private Button cancelButton;

    /**
     * Defaults for the amount row, replaced in loadData for kinds "024", "951" and "036".
     */
    private String amountLabel = "交易金额";
    private String unit = "元";

    /**
     * Set in loadData; cancelTrade reads its fields, so it must be loaded before the cancel button
     * is tapped.
     */
    private FundTradeInfo fundTrade;


    @Override
    public void initViews() {
        setContentView(R.layout.ec_query_trade_fund);
        cancelButton = (Button) this.findViewById(R.id.ec_query_trade_fund_bt);
        typeText = (TextView) this.findViewById(R.id.ec_query_trade_fund_type);
        nameText = (TextView) this.findViewById(R.id.ec_query_trade_fund_name);
        fundIdText = (TextView) this.findViewById(R.id.ec_query_trade_fund_id);
        cashFrmText = (TextView) this.findViewById(R.id.ec_query_trade_fund_cashfrm);
        cashFrmValueText = (TextView) this.findViewById(R.id.ec_query_trade_fund_cashfrm_tv);
        dateText = (TextView) this.findViewById(R.id.ec_query_trade_fund_date);
        amountText = (TextView) this.findViewById(R.id.ec_query_trade_fund_amt);
        amountLabelText = (TextView) this.findViewById(R.id.ec_query_trade_fund_amt_tv);
        stateText = (TextView) this.findViewById(R.id.ec_query_trade_fund_state);
        remarkText = (TextView) this.findViewById(R.id.ec_query_trade_fund_remark);
        cashFrmLayout = (LinearLayout) this.findViewById(R.id.ec_query_trade_fund_cashfrm_layout);
    }

    @Override
    public void loadData() throws ApiException {
        // 传递过来的数据
        fundTrade = (FundTradeInfo) this.getIntent().getSerializableExtra("com.htf.mobile");
        boolean FLAG = getIntent().getExtras().getBoolean("FLAG");
        typeText.setText(FundDictionary.transactionCodes.get(fundTrade.getApKind()));
        nameText.setText(fundTrade.getFundNm());
        fundIdText.setText(fundTrade.getFundId());
        // When FLAG is false the cash-source row is hidden; when true, cash source "B" shows the
        // masked bank account and any other value shows the app name, with getCashFrm() required
        // to be non-null.
        if (FLAG) {
            if (fundTrade.getCashFrm().equals("B")) {
                cashFrmText.setText(FormatUtils.maskAllButLastFour(fundTrade.getBankAcco()));
            } else {
                cashFrmText.setText(this.getString(R.string.app_name));
            }
        } else {
            cashFrmLayout.setVisibility(View.GONE);
        }

        dateText.setText(fundTrade.getTradeDate());
        // Written with the default yuan unit, then overwritten below for the share-based kinds.
        amountText.setText(FormatUtils.formatGroupedMoney(fundTrade.getSubAmt()) + unit);
        stateText.setText(ToastUtil.getOrderStatusText(fundTrade.getTradeSt()));

        if (getIntent().getExtras().getBoolean("cancelFlag")) {
            cancelButton.setVisibility(View.VISIBLE);
        }

        // 显示交易份额
        if(fundTrade.getApKind().equals("024")){
            // equals is called on getApKind() directly, so a null kind throws here, unlike the
            // null-tolerant check on isTop below; kind "024" also relabels the cash row before
            // switching to the share count in shares.
            cashFrmValueText.setText("赎回卡号");
            amountLabel ="交易份额";
            unit = "份";
            amountLabelText.setText(amountLabel);
            amountText.setText(FormatUtils.formatGroupedMoney(fundTrade.getSubQuty()) + unit);
        }
        // 显示交易份额
        if(fundTrade.getApKind().equals("951")){
            // Kinds "951" and, below, "036" also show the share count with the share unit, but
            // keep the cash row label.
            amountLabel = "交易份额";
            unit = "份";
            amountLabelText.setText(amountLabel);
            amountText.setText(FormatUtils.formatGroupedMoney(fundTrade.getSubQuty()) + unit);
        }
        // 显示交易份额
        if(fundTrade.getApKind().equals("036")){
            amountLabel = "交易份额";
            unit = "份";
            amountLabelText.setText(amountLabel);
            amountText.setText(FormatUtils.formatGroupedMoney(fundTrade.getSubQuty()) + unit);
        }

        // 备注信息
        remarkText.setText(getIntent().getExtras().getString("remark"));

        // isTop equal to "1" selects the title here and the cancel service in cancelTrade;
        // anything else, including null, gets the regular fund title and service.
        if ("1".equals(fundTrade.getIsTop())) {
            this.setTitleRes(R.string.ec_query_trade_topf_txt_title);
        } else {
            this.setTitleRes(R.string.ec_query_trade_fund_txt_title);
        }

        cancelButton.setOnClickListener(this);

    }

    /**
     * 交易撤销
     */
    private void cancelTrade() {
        // 定义输入参数
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("serialNo", fundTrade.getSerialNo()); // 交易流水号
        params.put("fundId", fundTrade.getFundId());
        params.put("apKind", fundTrade.getApKind());
        // For example isTop "1" posts to services/top_financial/cancel with the matching title,
        // and any other value posts to services/fund/fund_cancel.
        if ("1".equals(fundTrade.getIsTop())) {
            requestCancel("services/top_financial/cancel", params, getString(R.string.ec_query_trade_topf_txt_title));
        } else {
            requestCancel("services/fund/fund_cancel", params, getString(R.string.ec_query_trade_fund_txt_title));
        }
    }

    /**
     * The chosen title is handed to FundTradeCallback along with this activity.
     */
    private void requestCancel(String url, Map<String, Object> params, String title) {
        ApiClient.httpPost(this, url, params, true, new FundTradeCallback(this, title));
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.ec_query_trade_fund_bt:
                cancelTrade();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 finishes the screen after the base class has handled the result.
        if (requestCode == 4) {
            finish();
        }
    }
}
