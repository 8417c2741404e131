/*
 * Last step of changing the trade password: the user re-enters the password passed in under the
 * 'password' extra, and on a match it is posted with the serial number to the reset-trade-password
 * service. Input goes to an edit text, and the six image boxes only schedule the keyboard toggle
 * when tapped; a text watcher and a key listener are attached to the edit text. When the page
 * started under request code 4 returns, it goes back to SecurityActivity.
 */
package com.dradafen.mobile.ec.ui.security;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.RegexValidator;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.Map;

public class ModifyTradePwdStepThreeActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText passwordEdit;
	private Button sureButton;
	private TextView remindText;
	/**
	 * Package-private, so other classes in this package, such as the watcher and key listener
	 * built with this activity, can reach the six boxes.
	 */
	ImageView num1Image;
	ImageView num2Image;
	ImageView num3Image;
	ImageView num4Image;
	ImageView num5Image;
	ImageView num6Image;

	private String tradePwd;
	private String serialNo;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_tradeset);
		sureButton = (Button) findViewById(R.id.tradeset_sure_bt);
		passwordEdit = (EditText) findViewById(R.id.tradeset_password_et);
		remindText = (TextView) findViewById(R.id.settradepassword_remind);

		num1Image = (ImageView) findViewById(R.id.tradeset_num1);
		num2Image = (ImageView) findViewById(R.id.tradeset_num2);
		num3Image = (ImageView) findViewById(R.id.tradeset_num3);
		num4Image = (ImageView) findViewById(R.id.tradeset_num4);
		num5Image = (ImageView) findViewById(R.id.tradeset_num5);
		num6Image = (ImageView) findViewById(R.id.tradeset_num6);

		// This text is replaced by the step-three remark in initData.
		remindText.setText(getString(R.string.settradepassword_txt_remind));
		ToastUtil.scheduleKeyboardToggle(this);
	}

	@Override
	public void initData() throws ApiException {
		
		// Needs extras on the starting intent; getExtras returns null otherwise.
		tradePwd = getIntent().getExtras().getString("password");
		remindText.setText(getString(R.string.modify_tradepwd_txt_remark_step3));
		
		serialNo = getIntent().getExtras().getString("serialNo");
		
		// Listeners are attached only after tradePwd and serialNo are read, so no submit can run
		// with them unset.
		setListeners();
		
		setTitleRes(R.string.modify_tradepwd_txt_title);
	}
	
	private void setListeners() {
		sureButton.setOnClickListener(this);
		num1Image.setOnClickListener(this);
		num2Image.setOnClickListener(this);
		num3Image.setOnClickListener(this);
		num4Image.setOnClickListener(this);
		num5Image.setOnClickListener(this);
		num6Image.setOnClickListener(this);
		passwordEdit.addTextChangedListener(new ModifyTradePwdStepThreeTextWatcher(this));
		passwordEdit.setOnKeyListener(new ModifyTradePwdStepThreeKeyListener(this));
	}

	private void submitTradePwd() {
		String password = passwordEdit.getText().toString().trim();
		// The six-digit check runs on the passed-in tradePwd, not on the re-entered text, which
		// must then match it exactly after trimming. For example, a passed '123456' with entry '
		// 123456' is sent, while '123465' shows the mismatch prompt.
		if (!RegexValidator.isSixDigit(tradePwd)) {
			ToastUtil.showToast(this, R.string.prompt_invalid_trade_pwd,
					Toast.LENGTH_LONG);
		} else if (!password.equals(tradePwd)) {
			ToastUtil.showToast(this, R.string.prompt_invalid_verify_login_pwd,
					Toast.LENGTH_LONG);
		} else {
			try {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("serialNo", serialNo);
				// Only tradePwd is sent, which at this point equals the trimmed entry.
				params.put("newPwd", ToastUtil.encryptDesede(tradePwd));
				ApiClient.httpPost(this,
						"services/account/reset_trade_pwd", params, true,
						new ModifyTradePwdStepThreeCallback(this));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		// Each of the six boxes does the same thing: it schedules the keyboard toggle.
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
			submitTradePwd();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 4) {
			Intent intent = new Intent(this, SecurityActivity.class);
			// CLEAR_TOP closes activities above an existing SecurityActivity; this screen finishes
			// on any result code.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}
	
}
