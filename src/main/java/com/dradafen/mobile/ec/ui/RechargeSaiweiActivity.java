/*
 * Recharges with a prepaid card number and PIN. loadData sends the no-bank-card case to the base
 * error handler, and the submit button's listener calls submitRecharge, which checks both fields
 * and posts the card number with the encrypted PIN; RechargeSaiweiCallback handles the reply. Any
 * result on request 4 returns to MainActivity, and a cancel on request 6 closes this screen.
 */
package com.dradafen.mobile.ec.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 赛维充值界面
 */
public class RechargeSaiweiActivity extends BaseActivity {

    @Override
    public void initViews() {
        setContentView(R.layout.recharge_saiwei);
        setTitleRes(R.string.recharge_saiwei_txt_title);
        bindSubmitButton();
    }

    @Override
    public void loadData() throws ApiException {
        // When bankCardCount is 0, error code 55556 and a bind-card message go to the base error
        // handler.
        if (ApiClient.bankCardCount == 0) {
            handleErrorCode(55556, "您还未绑卡，请先去绑卡");
        }
    }

    public void bindSubmitButton(){
        findViewById(R.id.recharge_sure_bt).setOnClickListener(new RechargeSaiweiClickListener(this));
    }

    /**
     * Checks the card number, then the PIN, and shows a toast for the first empty one. It posts
     * only when both are filled, and the PIN goes through encryptDesede before sending.
     */
    final void submitRecharge(){
        try {
            String cardNo = ((EditText) findViewById(R.id.card_num)).getText().toString();
            if (TextUtils.isEmpty(cardNo)) {
                ToastUtil.showToast(this, R.string.recharge_saiwei_toast_empty_card_no, Toast.LENGTH_LONG);
            } else {
                String cardPin = ((EditText) findViewById(R.id.card_pin)).getText().toString();
                if (TextUtils.isEmpty(cardPin)) {
                    ToastUtil.showToast(this, R.string.recharge_saiwei_toast_empty_card_pin, Toast.LENGTH_LONG);
                } else {
                    Map<String, Object> paramMap = new HashMap<String, Object>();
                    paramMap.put("cardNo", cardNo);
                    paramMap.put("cardPwd", ToastUtil.encryptDesede(cardPin));
                    ApiClient.httpPost(this, "services/etrading/recharge_prepaid_card",
                            paramMap, true, new RechargeSaiweiCallback(this));
                }
            }
        } catch (Exception e) {
            // Any exception while reading the fields, encrypting or posting is only printed; the
            // user gets no message.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Any result code on request 4 clears the stack back to MainActivity and finishes this
            // screen.
            case 4:
                Intent i = new Intent(RechargeSaiweiActivity.this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                break;
            case 6:
                // Only a cancel is handled on request 6; other results leave the screen open.
                if (resultCode == Activity.RESULT_CANCELED) {
                    closeSelf();
                }
                break;
        }
    }
}
