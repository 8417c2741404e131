/*
 * Lets the user redeem part of a holding passed in as a FinancialOwnInfo. loadData stores the
 * available amount, which is the only upper limit on input, sets the title and labels by the
 * recharge flag, and wires the confirm button. On confirm the keyboard closes and submitRedeem
 * checks the typed amount. It then posts the amount to the immediate or the order redeem endpoint,
 * chosen by the same flag. A RESULT_OK with request code 4 clears the holdings cache and returns
 * to MainActivity.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.mobile.ec.bean.FinancialInfo;
import com.dradafen.mobile.ec.bean.FinancialOwnInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.Map;

public class FinancialRedeemActivity extends BaseActivity implements
        View.OnClickListener {

    private Button sureButton;
    private TextView canRechargeView;
    private TextView nameView;
    private TextView dateView;
    private TextView balanceView;
    private EditText amountEdit;
    private FinancialOwnInfo ownInfo;
    private FinancialInfo financialInfo;
    /**
     * Stays 0 when loadData finds no holding extra, so every positive amount is then rejected.
     */
    private double availableAmount;

    @Override
    public void initView() {
        setContentView(R.layout.financial_redeem);
        sureButton = (Button) findViewById(R.id.financial_redeem_sure_bt);
        canRechargeView = (TextView) findViewById(R.id.financial_redeem_canrecharge);
        nameView = (TextView) findViewById(R.id.financial_redeem_name);
        dateView = (TextView) findViewById(R.id.financial_redeem_date);
        balanceView = (TextView) findViewById(R.id.financial_redeem_balance);
        amountEdit = (EditText) findViewById(R.id.financial_redeem_avaliable);
        // The amount field gets a thousands watcher; submitRedeem removes commas before parsing.
        FormatUtils.addThousandsWatcher(amountEdit);
    }

    /**
     * 校验赎回份额并提交赎回请求
     */
    private void submitRedeem() {
        // Trims, then strips commas, e.g. " 1,250.50 " becomes "1250.50"; an empty result shows
        // the empty-amount prompt.
        String amount = amountEdit.getText().toString().trim();
        amount = amount.replace(",", "");
        if ("".equals(amount)) {
            ToastUtil.showToast(this, R.string.prompt_empty_subquty, Toast.LENGTH_LONG);
        } else if (!isParsableAmount(amount) || Double.parseDouble(amount)>availableAmount) {
            // Text that Double.parseDouble rejects, or an amount above availableAmount, shows the
            // invalid-amount prompt. With 1000 available, 1250.5 is refused and 1000 passes.
            ToastUtil.showToast(this, R.string.prompt_invalid_fund_convert,
                    Toast.LENGTH_LONG);
        } else {
            // cashFrm and the two empty bank fields are fixed; subQuty is sent as a Double, not as
            // the typed string.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("fundId", financialInfo.getFundId());
            params.put("carryDate", ownInfo.getCarryDate());
            params.put("cashFrm", "V");
            params.put("bankNo", "");
            params.put("bankAcco", "");
            params.put("subQuty", Double.parseDouble(amount));

            // The holding's recharge flag picks the endpoint and also the prompt text
            // FinancialRedeemResultCallback receives; loadData uses the same flag for the title.
            if (FinancialOwnInfo.FLAG_CANRECHARGE.equals(ownInfo.getCanRecharge()))
            {
                requestRedeem("services/financial/financial_redeem", params, getString(R.string.financial_redeem_txt_canrecharge));
            }
            else
            {
                requestRedeem("services/financial/financial_redeem_order", params, getString(R.string.financial_redeem_txt_canotrecharge));
            }
        }
    }
    
    /**
     * Returns false only when Double.parseDouble throws NumberFormatException.
     */
    private static boolean isParsableAmount(String amount) {
        try {
            Double.parseDouble(amount);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 获取赎回结果
     */
    private void requestRedeem(String apiAdress, Map<String, Object> params, String prompt)
    {
    	ApiClient.httpPost(this, apiAdress, params, true, new FinancialRedeemResultCallback(this, prompt));
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId())
        {
            case R.id.financial_redeem_sure_bt:

                // The keyboard closes before validation, whatever its outcome.
                ToastUtil.closeKeyboard(this);
                submitRedeem();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 with RESULT_OK clears the cached holding assets, brings MainActivity to
        // the front with CLEAR_TOP and param_tabid 2, and finishes this screen. Other results only
        // reach the base class.
        if(requestCode == 4
                && resultCode == Activity.RESULT_OK)
        {
        	//清除ownasset缓存
        	UserCacheDataSource.clearHoldingFundAssetsCache();
        	Intent goMain = new Intent(this, MainActivity.class);
        	goMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	goMain.putExtra("param_tabid", 2);
        	startActivity(goMain);
        	finish();
        }
    }

    @Override
    public void loadData() throws ApiException {

        // Without the holding extra no field is filled and availableAmount stays 0; the confirm
        // button is wired in either case.
        if (getIntent().getExtras() != null
                && getIntent().getSerializableExtra("com.htf.mobile") != null) {
            ownInfo = (FinancialOwnInfo) getIntent().getSerializableExtra(
                    "com.htf.mobile");
            financialInfo = ownInfo.getFinanacial();
            availableAmount = ownInfo.getAvaliable();


            //是否可赎回
            if(FinancialOwnInfo.FLAG_CANRECHARGE.equals(ownInfo.getCanRecharge()))
            {
                setTitleRes(R.string.financial_redeem_txt_canrecharge);
                canRechargeView.setText(getString(R.string.financial_redeem_txt_canrecharge));
            }
            else
            {
                setTitleRes(R.string.financial_redeem_txt_canotrecharge);
                canRechargeView.setText(getString(R.string.financial_redeem_txt_canotrecharge));
            }



            // 设置理财产品数据
            nameView.setText(financialInfo.getFundNm()); // 名称
            balanceView.setText(FormatUtils.formatGroupedMoney(ownInfo
                    .getAvaliable())); //可用余额
            dateView.setText(ownInfo.getCarryDate());



            // The hint shows the available amount in the same grouped format as the balance.
            amountEdit.setHint(getString(R.string.financial_redeem_txt_subquty, FormatUtils
                    .formatGroupedMoney(availableAmount)));

        }
        sureButton.setOnClickListener(this);

    }
}
