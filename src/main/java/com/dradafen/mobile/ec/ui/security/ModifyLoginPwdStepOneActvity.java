/*
 * First step of changing the login password. The user enters the current password, which is
 * checked with RegexValidator and then posted, after passing through ToastUtil.encryptDesede, to
 * the verify-login-password service, with ModifyLoginPwdStepOneCallback handling the reply. The
 * confirm button's click handler is attached in initData, not in initViews.
 */
package com.dradafen.mobile.ec.ui.security;

import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.RegexValidator;
import com.dradafen.mobile.ec.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ModifyLoginPwdStepOneActvity extends BaseActivity {

	private Button sureButton;
	private EditText passwordEdit;

	@Override
	public void initViews() {
		setContentView(R.layout.modify_loginpwd_step1_activity);
		sureButton = (Button) findViewById(R.id.modifyloginpwd_step1_sure_btn);
		passwordEdit = (EditText) findViewById(R.id.modifyloginpwd_step1_password);
	}

	final void verifyOldPassword() {
		String password = passwordEdit.getText().toString().trim();
		// Any password that fails the check, not only an empty one, gets the empty-password prompt
		// and no request is sent.
		if (!RegexValidator.isValidPassword(password)) {
			ToastUtil.showToast(this, R.string.prompt_empty_login_pwd,
					Toast.LENGTH_LONG);
		} else {
			try {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("oldPwd", ToastUtil.encryptDesede(password));
				ApiClient.httpPost(this,
						"services/account/verify_login_pwd", params, true,
						new ModifyLoginPwdStepOneCallback(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that reach the activity, meaning those not consumed by a child view, hide the
		// soft keyboard first.
		ToastUtil.closeKeyboard(this);
		return super.onTouchEvent(event);
	}
	
	@Override
	public void initData() throws ApiException {
		ToastUtil.scheduleKeyboardToggle(this);
		
		sureButton.setOnClickListener(new ModifyLoginPwdStepOneClickListener(this));
		
		setTitleRes(R.string.modify_loginpwd_txt_title);
	}
	
}
