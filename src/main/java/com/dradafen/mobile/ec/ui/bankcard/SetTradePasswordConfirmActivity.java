/*
 * Second step of setting the six-digit trade password. initData reads the first entry from the
 * "password" extra, and initView finds the views and registers listeners, including a text watcher
 * and key listener on etPassword. On sure, submitTradePassword checks length and equality, then
 * posts the encrypted value to services/account/trade_pwd, and SetPasswordCallback handles the
 * reply.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.Map;

/**
 * @description  交易密码设置：再次输入确认
 */
public class SetTradePasswordConfirmActivity extends BaseActivity implements
		OnClickListener {
	ImageView ivNum1, ivNum2, ivNum3, ivNum4, ivNum5, ivNum6;
	private Button btnSure;
	private EditText etPassword;
	private TextView tvRemind;
	/**
	 * submitTradePassword checks this value; it is package-visible, and this class assigns it
	 * nowhere beyond the initial empty string.
	 */
	String inputPassword = "";
	private String password;

	@Override
	public void initView() {
		setContentView(R.layout.activity_tradeset);
		btnSure = (Button) findViewById(R.id.tradeset_sure_bt);
		etPassword = (EditText) findViewById(R.id.tradeset_password_et);
		tvRemind = (TextView) findViewById(R.id.settradepassword_remind);
		ivNum1 = (ImageView) findViewById(R.id.tradeset_num1);
		ivNum2 = (ImageView) findViewById(R.id.tradeset_num2);
		ivNum3 = (ImageView) findViewById(R.id.tradeset_num3);
		ivNum4 = (ImageView) findViewById(R.id.tradeset_num4);
		ivNum5 = (ImageView) findViewById(R.id.tradeset_num5);
		ivNum6 = (ImageView) findViewById(R.id.tradeset_num6);
		tvRemind.setText(getString(R.string.settradepassword_txt_confirm_info));
		setTitleRes(R.string.settradepassword_txt_confirm);
		// Listeners are bound last because they need the views found above; binding earlier would
		// dereference null fields.
		bindListeners();
	}

	@Override
	public void initData() throws ApiException {
		// The launching intent must carry extras; a missing "password" key leaves null, so every
		// confirmation then fails as a mismatch.
		password = getIntent().getExtras().getString("password");
	}

	private void bindListeners() {
		btnSure.setOnClickListener(this);
		ivNum1.setOnClickListener(this);
		ivNum2.setOnClickListener(this);
		ivNum3.setOnClickListener(this);
		ivNum4.setOnClickListener(this);
		ivNum5.setOnClickListener(this);
		ivNum6.setOnClickListener(this);
		etPassword.addTextChangedListener(new ConfirmPasswordWatcher(this));
		etPassword.setOnKeyListener(new ConfirmEnterKeyListener(this));
	}

	private void submitTradePassword() {
		// Length is checked before equality: "12345" gets the re-enter-six-digits toast, while
		// "123456" against "654321" gets the mismatch toast.
		if (inputPassword.length() != 6) {
			ToastUtil.showToast(this, "请再次输入6位数字交易密码", Toast.LENGTH_LONG);
			return;
		}
		if (!inputPassword.equals(password)) {
			ToastUtil.showToast(this, "两次密码输入不一致", Toast.LENGTH_LONG);
			return;
		}
		try {

			Map<String, Object> params = new HashMap<String, Object>();
			// Only the encryptDesede form is sent; any exception while building or posting is
			// printed and the screen stays as it is.
			params.put("tradePwd", ToastUtil.encryptDesede(inputPassword));

			ApiClient.httpPost(this, "services/account/trade_pwd", params,
					true, new SetPasswordCallback(this));
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// The keyboard is closed on every tap, so a tap on a digit image closes it and then calls
		// scheduleKeyboardToggle.
		ToastUtil.closeKeyboard(this);
		try {
			switch (view.getId()) {
			case R.id.tradeset_num1:
				ToastUtil.scheduleKeyboardToggle(this);
				break;
			case R.id.tradeset_num2:
				ToastUtil.scheduleKeyboardToggle(this);
				break;
			case R.id.tradeset_num3:
				ToastUtil.scheduleKeyboardToggle(this);
				break;
			case R.id.tradeset_num4:
				ToastUtil.scheduleKeyboardToggle(this);
				break;
			case R.id.tradeset_num5:
				ToastUtil.scheduleKeyboardToggle(this);
				break;
			case R.id.tradeset_num6:
				ToastUtil.scheduleKeyboardToggle(this);
				break;
			case R.id.tradeset_sure_bt:
				submitTradePassword();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
