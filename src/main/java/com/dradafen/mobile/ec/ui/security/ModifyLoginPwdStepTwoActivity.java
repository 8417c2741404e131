/*
 * Second step of changing the login password, reusing the register_step3 layout. It takes a serial
 * number from the starting intent, checks the new password with RegexValidator and posts it with
 * that serial number to the reset-login-password service. The text watcher, show-password and
 * clear listeners are separate classes, while the activity handles the confirm button itself. When
 * the page started under request code 4 returns, it goes back to SecurityActivity.
 */
package com.dradafen.mobile.ec.ui.security;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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

public class ModifyLoginPwdStepTwoActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Package-private, so other classes in this package, such as the listeners built with this
	 * activity, can reach these three views.
	 */
	Button clearButton;
	EditText passwordEdit;
	Button sureButton;
	private CheckBox showPasswordCheck;
	private String serialNo;
	private TextView infoText;

	@Override
	public void initViews() {
		setContentView(R.layout.register_step3);
		sureButton = (Button) findViewById(R.id.register_step3_sure_btn);
		infoText = (TextView) findViewById(R.id.register_step3_info_tv);
		passwordEdit = (EditText) findViewById(R.id.register_step3_password);
		showPasswordCheck = (CheckBox) findViewById(R.id.register_step3_password_cb);
		clearButton = (Button) findViewById(R.id.register_step3_clear);
	}

	private void submitNewPassword() {
		String password = passwordEdit.getText().toString().trim();
		if (!RegexValidator.isValidPassword(password)) {
			ToastUtil.showToast(this, R.string.prompt_invalid_login_pwd, Toast.LENGTH_LONG);
		} else {
			try {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("serialNo", serialNo);
				params.put("newPwd", ToastUtil.encryptDesede(password));
				ApiClient.httpPost(this, "services/account/reset_login_pwd", params, true, new ModifyLoginPwdStepTwoCallback(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 4) {
			Intent intent = new Intent(this, SecurityActivity.class);
			// CLEAR_TOP closes any activities above an existing SecurityActivity in the task; this
			// screen is also finished, whatever the result code.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Only the confirm button is registered with this activity as its listener; other ids fall
		// through.
		switch (v.getId()) {
		case R.id.register_step3_sure_btn:
			submitNewPassword();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void initData() throws ApiException {
		infoText.setText(getString(R.string.modify_loginpwd_txt_remark_step2));
		
		// The starting intent must carry extras, since getExtras returns null without them; a
		// missing 'serialNo' key gives null.
		serialNo = getIntent().getExtras().getString("serialNo");
		ToastUtil.scheduleKeyboardToggle(this);

		sureButton.setOnClickListener(this);
		passwordEdit.addTextChangedListener(new ModifyLoginPwdStepTwoTextWatcher(this));
		showPasswordCheck.setOnCheckedChangeListener(new ModifyLoginPwdStepTwoCheckedListener(this));
		clearButton.setOnClickListener(new ModifyLoginPwdStepTwoClearListener(this));
		
		setTitleRes(R.string.modify_loginpwd_txt_title);
	}
	
}
