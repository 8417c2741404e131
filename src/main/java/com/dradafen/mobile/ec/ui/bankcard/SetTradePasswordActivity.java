/*
 * Collects a new six-digit trade password, passes it to a confirmation screen, then continues to
 * card binding. The six digit ImageViews each schedule a keyboard toggle when tapped. A
 * PasswordDigitWatcher and an EnterKeyListener, both given this activity, react to typing and
 * keys. submitPassword checks the trimmed text and starts the confirmation screen under request 3.
 * onActivityResult then starts CardBindActivity under request 6 and passes its OK or 0 result back
 * to this screen's caller before finishing.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.RegexValidator;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * UI 设置交易密码
 */
public class SetTradePasswordActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void initView() {
        setContentView(R.layout.activity_tradeset);
        sureButton = (Button) findViewById(R.id.tradeset_sure_bt);
        passwordInput = (EditText) findViewById(R.id.tradeset_password_et);
        remindText = (TextView) findViewById(R.id.settradepassword_remind);
        num1 = (ImageView) findViewById(R.id.tradeset_num1);
        num2 = (ImageView) findViewById(R.id.tradeset_num2);
        num3 = (ImageView) findViewById(R.id.tradeset_num3);
        num4 = (ImageView) findViewById(R.id.tradeset_num4);
        num5 = (ImageView) findViewById(R.id.tradeset_num5);
        num6 = (ImageView) findViewById(R.id.tradeset_num6);
        remindText.setText(getString(R.string.settradepassword_txt_remind));
        bindListeners();
        setTitleRes(R.string.settradepassword_txt_title);
    }

    @Override
    public void initData() throws ApiException {

    }

    private void bindListeners() {
        sureButton.setOnClickListener(this);
        num1.setOnClickListener(this);
        num2.setOnClickListener(this);
        num3.setOnClickListener(this);
        num4.setOnClickListener(this);
        num5.setOnClickListener(this);
        num6.setOnClickListener(this);
        // Both listeners receive this activity; num1 to num6 are package-visible so those classes
        // can reach them.
        passwordInput.addTextChangedListener(new PasswordDigitWatcher(this));
        passwordInput.setOnKeyListener(new EnterKeyListener(this));
    }

    private void submitPassword() {
        // The text is trimmed first, so surrounding spaces do not fail the six-digit check.
        String password = passwordInput.getText().toString().trim();
        // Input failing the six-digit rule shows a toast and leaves the user on this screen.
        if (!RegexValidator.isSixDigit(password)) {
            ToastUtil.showToast(this, R.string.prompt_invalid_trade_pwd, Toast.LENGTH_SHORT);
            return;
        }

        Intent intent = new Intent(this, SetTradePasswordConfirmActivity.class);
        // The password goes to the confirmation screen under the "password" extra key.
        intent.putExtra("password", password);
        startActivityForResult(intent, 3);

    }

    private Button sureButton;
    private EditText passwordInput;
    ImageView num1;
    ImageView num2;
    ImageView num3;
    ImageView num4;
    ImageView num5;
    ImageView num6;
    private TextView remindText;

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            // All six digit boxes act the same, scheduling a keyboard toggle, so their case order
            // does not matter.
            case R.id.tradeset_num5:
                ToastUtil.scheduleKeyboardToggle(this);
                break;
            case R.id.tradeset_num6:
                ToastUtil.scheduleKeyboardToggle(this);
                break;
            case R.id.tradeset_num4:
                ToastUtil.scheduleKeyboardToggle(this);
                break;
            case R.id.tradeset_num3:
                ToastUtil.scheduleKeyboardToggle(this);
                break;
            case R.id.tradeset_num2:
                ToastUtil.scheduleKeyboardToggle(this);
                break;
            case R.id.tradeset_num1:
                ToastUtil.scheduleKeyboardToggle(this);
                break;
            case R.id.tradeset_sure_bt:
                submitPassword();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A confirmed password (request 3 with RESULT_OK) moves on to card binding under request
        // 6.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, CardBindActivity.class);

            startActivityForResult(intent, 6);
        } else if (requestCode == 6 && resultCode == RESULT_OK) {

            this.setResult(RESULT_OK);
            this.finish();
        } else if (requestCode == 6 && resultCode == 0) {
            this.setResult(0);
            this.finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
