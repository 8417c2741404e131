/*
 * Collects a verification code and posts it to one of several account services chosen by the type
 * extra, with a resend button gated by a countdown. initData reads the serial number, type and
 * mobile number, shows the hint, starts the countdown thread and picks the input mode;
 * submitAuthCode validates the input and dispatches by type, each request going to its own
 * callback class. While resumed, the screen listens for the intent_filter_message_verify_code
 * local broadcast and observes the SMS content provider, and onPause removes both. For type 7,
 * resend repeats create_card instead of calling services/resend.
 */
package com.dradafen.mobile.ec.ui.common;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.mobile.ec.data.LoginStatus;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.observer.SmsContentObserver;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.bankcard.CardBindActivity;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.RegexValidator;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.widget.ClearableEditText;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.Map;

public class EnterAuthCodeActivity extends BaseActivity implements View.OnClickListener {

    public static String PARAM_AUTHCODE_TYPE = "param_authcode_type";
    public static String PARAM_AUTHCODE_MOBILE_NO = "param_authcode_mobileNo";
    public static String PARAM_AUTHCODE_INFO = "param_authcode_info";

    Button sureButton;
    Button resendButton;
    ClearableEditText authCodeInput;

    private int type;

    /**
     * Sent with every confirmation and with services/resend; set from param_serialno in initData
     * and handed back on back press for type 5.
     */
    String serialNo;
    /**
     * Starts false, so resend() does nothing until it is set true; disableResend clears it again.
     */
    boolean resendAvailable;
    int seconds;
    /** 绑卡验证失败次数 */
    int failCount;

    Handler handler = new AuthCodeHandler(this);

    /**
     * The same Runnable instance is started on a new Thread by each startCountdown call.
     */
    private Runnable countdownRunnable = new CountdownRunnable(this);
    private BroadcastReceiver smsReceiver = new VerifyCodeReceiver(this);
    /**
     * Recreated on every onResume and unregistered in onPause, so one observer is registered per
     * resumed period.
     */
    private SmsContentObserver smsObserver;

    @Override
    public void initView() {
        setContentView(R.layout.activity_enter_authcode);
        sureButton = (Button) findViewById(R.id.enter_authcode_sure_btn);
        resendButton = (Button) findViewById(R.id.enter_authcode_resend_btn);
        authCodeInput = (ClearableEditText) findViewById(R.id.enter_authcode_et);

        setTitleRes(R.string.enter_authcode_txt_title);
        sureButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        authCodeInput.addTextChangedListener(new AuthCodeWatcher(this));
    }

    @Override
    public void initData() throws ApiException {
        // With no extras nothing is read, no hint is shown and no countdown starts; type then
        // stays 0, which submitAuthCode routes to confirmRegister.
        if (getIntent().getExtras() != null) {
            serialNo = getIntent().getExtras().getString("param_serialno");
            this.type = getIntent().getExtras().getInt(PARAM_AUTHCODE_TYPE);
            String mobileNoString = getIntent().getExtras().getString(PARAM_AUTHCODE_MOBILE_NO);
            String info;
            // A non-empty PARAM_AUTHCODE_INFO is used verbatim as HTML; otherwise the remark
            // string is built around the masked mobile number in a font tag colored by the
            // global_orange string.
            if (TextUtils.isEmpty(getIntent().getExtras().getString(PARAM_AUTHCODE_INFO))) {
                String mobileNo = "<font color=" + getString(R.string.global_orange) + ">" + FormatUtils.maskMiddleDigits(mobileNoString) + "</font>";
                info = getString(R.string.enter_authcode_txt_remark, mobileNo);
            } else {
                info = getIntent().getExtras().getString(PARAM_AUTHCODE_INFO);
            }
            TextView infoTv = (TextView) findViewById(R.id.enter_authcode_info_tv);
            infoTv.setText(Html.fromHtml(info));

            // The countdown starts on every load that has extras, not only after a resend.
            startCountdown();
            // Type 7 with bank number "614" allows free text; every other case limits input to
            // numbers, and submitAuthCode repeats this same test.
            if (getIntent().getExtras().getInt(PARAM_AUTHCODE_TYPE) == 7 && "614".equals(getIntent().getStringExtra(CardBindActivity.PARAM_BANK_NO))) {
                authCodeInput.setInputType(InputType.TYPE_CLASS_TEXT);
            } else {
                authCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }
    }

    private void startCountdown() {
        new Thread(countdownRunnable).start();
    }

    private void submitAuthCode() {
        String authCode = authCodeInput.getText().toString().trim();
        // Nothing is sent unless the trimmed input passes isIsolatedSixDigit, or is non-empty in
        // the text-input case; otherwise only a hint toast is shown.
        boolean textCode = type == 7 && "614".equals(getIntent().getStringExtra(CardBindActivity.PARAM_BANK_NO));
        // For type 7 with bank "614", any non-empty text such as "ab12" passes through the second
        // condition whatever isIsolatedSixDigit returns.
        if (RegexValidator.isIsolatedSixDigit(authCode) || (textCode && !TextUtils.isEmpty(authCode))) {
            // serialNo and authCode go into every request; a per-type method may add more fields,
            // as deleteBankCard does.
            Map<String, Object> params = new HashMap<>();
            params.put("serialNo", serialNo);
            params.put("authCode", authCode);
            // Type 2, or any value not listed here, sends no request even after the code passes
            // validation.
            switch (type) {
                case 0:
                    confirmRegister(params);
                    break;
                case 1:
                    confirmResetPassword(params);
                    break;
                case 3:
                    verifySecurityCode(params);
                    break;
                case 4:
                    verifyAuthCodeOnly(params);
                    break;
                case 5:
                    modifyMobile(params);
                    break;
                case 6:
                    deleteBankCard(params);
                    break;
                case 7:
                    confirmBinding(params);
                    break;
            }
        } else {
            ToastUtil.showToast(this, R.string.enter_authcode_txt_toast_hint, Toast.LENGTH_SHORT);
        }
    }


    /**
     * Each confirm method posts its params with the fourth argument true and differs only in the
     * service path and the callback class that handles the answer.
     */
    private void verifySecurityCode(Map<String, Object> params) {
        ApiClient.httpPost(this, "services/security/verify_auth_code", params, true, new FinishResultCallback(this));
    }

    private void confirmResetPassword(Map<String, Object> params) {
        ApiClient.httpPost(this, "services/account/reset_password_confirm", params, true, new LoginFlagCallback(this));
    }

    private void verifyAuthCodeOnly(Map<String, Object> params) {
        ApiClient.httpPost(this, "services/verify_auth_code", params, true, new SerialResultCallback(this));
    }

    private void modifyMobile(Map<String, Object> params) {
        ApiClient.httpPost(this, "services/account/modify_mobile", params, true, new MobileBindSuccessCallback(this));
    }

    private void confirmRegister(Map<String, Object> params) {
        ApiClient.httpPost(this, "services/account/register_confirm", params, true, new RegisterSuccessCallback(this));
    }

    private void deleteBankCard(Map<String, Object> params) {
        // Bank number and account come from the launching intent, not from anything typed on this
        // screen.
        params.put("bankNo", getIntent().getStringExtra("params_authcode_bankno"));
        params.put("bankAcco", getIntent().getStringExtra("params_authcode_bankacc"));
        ApiClient.httpPost(this, "services/account/del_bankcard", params, true, new FinishOnSuccessCallback(this));
    }

    private void confirmBinding(Map<String, Object> params) {
        ApiClient.httpPost(this, "services/account/binding_confirm", params, true, new BindCardCallback(this));
    }

    private void resend() {
        // Clicks while resendAvailable is false are ignored without any message.
        if (resendAvailable) {
            // Type 7 gets a new code by repeating create_card with the card details from the
            // intent, answered through SerialCallback; other types post services/resend carrying
            // only serialNo.
            if (type == 7) {
                createCard();
            } else {
                Map<String, Object> params = new HashMap<>();
                params.put("serialNo", serialNo);
                ApiClient.httpPost(this, "services/resend", params, true, new AuthCodeCallback(this));
            }
        }
    }

    private void createCard() {
        Map<String, Object> params = new HashMap<>();
        params.put("bankAcco", getIntent().getStringExtra(CardBindActivity.PARAM_BANK_ACCOUNT));
        params.put("bankNo", getIntent().getStringExtra(CardBindActivity.PARAM_BANK_NO));
        // Name and certificate number are sent only when the user is not yet certified.
        if (LoginStatus.getInstance().isUncertified()) {
            params.put("invNm", getIntent().getStringExtra(CardBindActivity.PARAM_INV_NAME));
            params.put("certNum", getIntent().getStringExtra(CardBindActivity.PARAM_CERT_NUM));
        }
        params.put("mobileNo", getIntent().getStringExtra(CardBindActivity.PARAM_MOBILE_NO));
        ApiClient.httpPost(this, "services/account/create_card", params, true, new SerialCallback(this));
    }

    /**
     * Clears resendAvailable, switches the button to its disabled background and starts another
     * countdown thread; package-visible, so other classes in this package can call it.
     */
    final void disableResend() {
        resendAvailable = false;
        resendButton.setBackgroundResource(R.drawable.bg_button_authcode_disable);
        startCountdown();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.enter_authcode_sure_btn:
                submitAuthCode();
                break;
            case R.id.enter_authcode_resend_btn:
                resend();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // For type 5, back finishes with RESULT_CANCELED and an intent holding serialNo under
        // param_serialno; other types use the default back handling.
        if (type == 5) {
            Intent intent = new Intent();
            intent.putExtra("param_serialno", serialNo);
            setResult(RESULT_CANCELED, intent);
            finish();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so codes broadcast while the screen is paused
        // are not received.
        LocalBroadcastManager.getInstance(this).registerReceiver(smsReceiver, new IntentFilter("intent_filter_message_verify_code"));
        smsObserver = new SmsContentObserver(this, new Handler());
        getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, smsObserver);
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(smsReceiver);
        getContentResolver().unregisterContentObserver(smsObserver);
        super.onPause();
    }
}
