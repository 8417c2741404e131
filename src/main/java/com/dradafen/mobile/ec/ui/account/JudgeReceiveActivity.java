/*
 * Starts the mobile-number change flow. The screen shows the current number with its middle digits
 * masked and asks whether codes can still be received on it. requestHasCardIdno posts that answer,
 * held in hasCardFlag. startFirstStep picks the first screen from the answer and
 * cardStatus.hasCard. onActivityResult then chains the later screens by request code, passing each
 * step's serial number to the next under param_serialno, and returns RESULT_OK to the caller when
 * the last step succeeds.
 */
package com.dradafen.mobile.ec.ui.account;

import android.content.Intent;
import android.widget.TextView;

import com.dradafen.mobile.ec.bean.UserLoginResult;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.common.EnterAuthCodeActivity;
import com.dradafen.mobile.ec.ui.security.VerifyTradePwdActivity;
import com.dradafen.mobile.ec.util.FormatUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号变更时判断是否能够收到验证码的界面
 *
 */
public class JudgeReceiveActivity extends BaseActivity {

    /**
     * Cached login data. Its mobile number is shown masked and is passed to the code-entry and
     * old-number screens.
     */
    private UserLoginResult loginResult;
    /**
     * Compared only with "Y"; any other value, including null, counts as cannot receive.
     */
    String hasCardFlag; //是否能够接收验证码
    /**
     * Must hold "hasCard" and "hasIdNo" before startFirstStep or onActivityResult reads it.
     * getString throws JSONException when a key is absent.
     */
    JSONObject cardStatus;

    @Override
    public void initView() {
        setContentView(R.layout.activity_judge_receive);
        setTitleRes(R.string.modifymobile_txt_charge);
    }

    @Override
    public void initData() throws ApiException {
        loginResult = UserCacheDataSource.getUserInfo();
        TextView textView = (TextView) findViewById(R.id.judge_receive_tv);
        textView.setText(getString(R.string.judge_receive_txt_remark,
                FormatUtils.maskMiddleDigits(loginResult.getMobileNo())));

        findViewById(R.id.judge_receive_can).setOnClickListener(
                new JudgeReceiveYesListener(this));
        findViewById(R.id.judge_receive_cant).setOnClickListener(
                new JudgeReceiveNoListener(this));

    }

    /**
     * 判断当前手机号是否“能”或“不能”接收验证码
     */
    protected void requestHasCardIdno() {
        Map<String, Object> param = new HashMap<String, Object>();
        // hasCardFlag must be set before this call. The response is handled by
        // JudgeReceiveCallback.
        param.put("isCan", hasCardFlag);
        ApiClient.httpPost(this, "services/account/has_card_idno", param, true, new JudgeReceiveCallback(this));
    }

    /**
     * Each test is true only for "Y". With hasCard Y and answer Y, the trade-password check opens
     * (request 3). With hasCard Y and any other answer, the cannot-receive help screen opens with
     * no result expected, and the flow ends there. With hasCard not Y and answer Y, code entry
     * opens for the current number (request 35). Otherwise the old-number check opens (request
     * 35).
     */
    final void startFirstStep(String serialNo) throws JSONException{
        if ("Y".equals(cardStatus.getString("hasCard"))) {
            if ("Y".equals(hasCardFlag)) {
                Intent intent = new Intent(this, VerifyTradePwdActivity.class);
                intent.putExtra("param_serialno", serialNo);
                startActivityForResult(intent, 3);
            } else {
                startActivity(new Intent(this, ModifyMobileNoCantActivity.class));
            }
        } else {
            if ("Y".equals(hasCardFlag)) {
                Intent intent = new Intent(this, EnterAuthCodeActivity.class);
                intent.putExtra("param_serialno", serialNo);
                intent.putExtra(EnterAuthCodeActivity.PARAM_AUTHCODE_TYPE, 4);
                intent.putExtra(EnterAuthCodeActivity.PARAM_AUTHCODE_MOBILE_NO, loginResult.getMobileNo());
                startActivityForResult(intent, 35);
            } else {
                Intent intent = new Intent(this,
                        ValiDateOldMoibleNoActivity.class);
                intent.putExtra("param_serialno", serialNo);
                intent.putExtra(ValiDateOldMoibleNoActivity.OLD_MOBILENO_EXTRA,
                        loginResult.getMobileNo());
                startActivityForResult(intent, 35);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // After the trade-password check, its returned serial number goes to code entry with
            // the same type 4 and current number as the direct route, joining request 35.
            if (3 == requestCode && resultCode == RESULT_OK) {
                Intent intent = new Intent(this, EnterAuthCodeActivity.class);
                intent.putExtra("param_serialno", data.getStringExtra("param_serialno"));
                intent.putExtra(EnterAuthCodeActivity.PARAM_AUTHCODE_TYPE, 4);
                intent.putExtra(EnterAuthCodeActivity.PARAM_AUTHCODE_MOBILE_NO, loginResult.getMobileNo());
                startActivityForResult(intent, 35);
            } else if (35 == requestCode && resultCode == RESULT_OK) {
                String serialNo = data.getStringExtra("param_serialno");
                if("Y".equals(cardStatus.getString("hasIdNo"))) {
                    Intent intent = new Intent(this, ValiDateIdnoActivity.class);
                    intent.putExtra("param_serialno", serialNo);
                    startActivityForResult(intent, 20);
                } else {
                    Intent intent = new Intent(this, ValiDateNewMoibleNoActivity.class);
                    intent.putExtra("param_serialno", serialNo);
                    startActivityForResult(intent, 36);
                }
            } else if (20 == requestCode && resultCode == RESULT_OK) {
                String serialNo = data.getStringExtra("param_serialno");
                Intent intent = new Intent(this, ValiDateNewMoibleNoActivity.class);
                intent.putExtra("param_serialno", serialNo);
                startActivityForResult(intent, 36);
            } else if (36 == requestCode && resultCode == RESULT_OK) {
                // The new-number step succeeded, so success is reported upward and this screen
                // closes.
                setResult(RESULT_OK);
                finish();
            } else {
                // Any other request code, or any result other than RESULT_OK, is left to the base
                // class.
                super.onActivityResult(requestCode, resultCode, data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
