/*
 * Shows one account trade passed in through the launching intent and lets the user cancel it.
 * initViews finds the views, and loadData, which relies on them, fills them from the
 * AccountTradeInfo extra and from the "cancelFlag" and "remark" extras. A tap on the cancel button
 * posts the trade's serial number to the cancel service with an AccountTradeCallback, and a
 * returning result with request code 4 closes the screen.
 */
package com.dradafen.mobile.ec.ui.ecquery;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dradafen.mobile.ec.bean.AccountTradeInfo;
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
 * 账户交易详情
 */
public class EcQueryAccountTrade extends BaseActivity implements View.OnClickListener {

    private TextView typeText;
    private TextView bankAccountText;
    private TextView dateText;
    private TextView amountText;
    private TextView stateText;
    private TextView remarkText;
    private Button cancelButton;

    /**
     * Set in loadData from the intent; cancelTrade reads its serial number, so it must be loaded
     * before the button is tapped.
     */
    private AccountTradeInfo accountTrade;

    @Override
    public void initViews() {
        setContentView(R.layout.ec_query_trade_account);
        typeText = (TextView) this.findViewById(R.id.ec_query_trade_account_type);
        bankAccountText = (TextView) this.findViewById(R.id.ec_query_trade_account_bankacc);
        dateText = (TextView) this.findViewById(R.id.ec_query_trade_account_date);
        amountText = (TextView) this.findViewById(R.id.ec_query_trade_account_amt);
        stateText = (TextView) this.findViewById(R.id.ec_query_trade_account_state);
        remarkText = (TextView) this.findViewById(R.id.ec_query_trade_account_remark);

        cancelButton = (Button) this.findViewById(R.id.ec_query_trade_account_bt);
    }

    /**
     * 交易撤销
     */
    private void cancelTrade() {
        // 定义输入参数
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("serialNo", accountTrade.getSerialNo()); // 交易流水号
        // The response is handled by AccountTradeCallback, which is given this activity.
        ApiClient.httpPost(this, "services/etrading/cancel", params, true, new AccountTradeCallback(this));
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.ec_query_trade_account_bt:
                cancelTrade();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 finishes this screen after the base class has handled the result; other
        // codes only reach the base class.
        if (requestCode == 4) {
            finish();
        }
    }

    @Override
    public void loadData() throws ApiException {
        // 传递过来的数据
        accountTrade = (AccountTradeInfo) this.getIntent().getSerializableExtra("com.htf.mobile");

        typeText.setText(FundDictionary.transactionCodes.get(accountTrade.getApKind()));
        // The bank name is followed directly by the account number masked down to its last four
        // digits, with no separator between them.
        bankAccountText.setText(accountTrade.getBankNm() + FormatUtils.maskAllButLastFour(accountTrade.getBankAcco()));
        dateText.setText(accountTrade.getTradeDate());
        amountText.setText(FormatUtils.formatGroupedMoney(accountTrade.getSubAmt()) + "元");
        stateText.setText(ToastUtil.getOrderStatusText(accountTrade.getTradeSt()));

        // getExtras() must be non-null here; the button is only made visible when cancelFlag is
        // true, and otherwise keeps the visibility set by the layout.
        if (getIntent().getExtras().getBoolean("cancelFlag")) {
            cancelButton.setVisibility(View.VISIBLE);
        }

        // 备注信息
        remarkText.setText(getIntent().getExtras().getString("remark"));

        // The click listener is attached whatever cancelFlag is.
        cancelButton.setOnClickListener(this);
        this.setTitleRes(R.string.ec_query_trade_account_txt_title);
    }
}
