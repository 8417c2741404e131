/*
 * Displays one credit card repayment trade passed in through the launching intent, read only with
 * no actions. loadData fills the views found in initViews from the CreditRepayInfo extra, its
 * nested card info and the "remark" extra, then sets the title.
 */
package com.dradafen.mobile.ec.ui.ecquery;

import android.widget.TextView;

import com.dradafen.mobile.ec.bean.CreditInfo;
import com.dradafen.mobile.ec.bean.CreditRepayInfo;
import com.dradafen.mobile.ec.dict.FundDictionary;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.ToastUtil;

/**
 * 贷记卡还款交易
 */
public class EcQueryCreditRepayTrade extends BaseActivity {

    private TextView typeText;
    private TextView branchText;
    private TextView creditAccountText;
    private TextView dateText;
    private TextView amountText;
    private TextView stateText;
    private TextView remarkText;

    @Override
    public void initViews() {
        setContentView(R.layout.ec_query_trade_credit);
        typeText = (TextView) this.findViewById(R.id.ec_query_trade_credit_type);
        branchText = (TextView) this.findViewById(R.id.ec_query_trade_credit_branch);
        creditAccountText = (TextView) this.findViewById(R.id.ec_query_trade_credit_creditacc);
        dateText = (TextView) this.findViewById(R.id.ec_query_trade_credit_date);
        amountText = (TextView) this.findViewById(R.id.ec_query_trade_credit_amt);
        stateText = (TextView) this.findViewById(R.id.ec_query_trade_credit_state);
        remarkText = (TextView) this.findViewById(R.id.ec_query_trade_credit_remark);
    }

    @Override
    public void loadData() throws ApiException {
        // 传递过来的数据
        CreditRepayInfo creditRepayTrade = (CreditRepayInfo) this.getIntent().getSerializableExtra("com.htf.mobile");
        // The nested card info must be present, since its card number and bank name are read below
        // without a check.
        CreditInfo credit = creditRepayTrade.getCredit();

        typeText.setText(FundDictionary.transactionCodes.get(creditRepayTrade.getApKind()));
        // Only the last four digits of the card number are left unmasked.
        creditAccountText.setText(FormatUtils.maskAllButLastFour(credit.getCardNbr()));
        branchText.setText(credit.getBankNm());
        dateText.setText(creditRepayTrade.getTradeDate());
        // The amount is formatted with digit grouping and followed by the yuan suffix.
        amountText.setText(FormatUtils.formatGroupedMoney(creditRepayTrade.getSubAmt()) + "元");
        // Status text comes from ToastUtil's order status lookup; the remark read after it needs
        // the intent to carry extras.
        stateText.setText(ToastUtil.getOrderStatusText(creditRepayTrade.getTradeSt()));
        // 备注信息
        remarkText.setText(getIntent().getExtras().getString("remark"));
        this.setTitleRes(R.string.ec_query_trade_credit_txt_title);

    }
}
