package com.dradafen.mobile.ec.ui;

import android.widget.EditText;
import android.widget.Toast;

import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.RegexValidator;
import com.dradafen.mobile.ec.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的邀请人：填写邀请人的手机号码并提交。邀请人手机号未注册时（2509）由 InviterCallback 弹出 InviterDialog 补填邀请人姓名
 */
public class InviterActivity extends BaseActivity {

	EditText inviterMobileInput;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_inviter);
		inviterMobileInput = (EditText) findViewById(R.id.inviter_mobile_et);
		findViewById(R.id.inviter_submit_bt).setOnClickListener(new InviterSubmitClickListener(this));
		setTitleRes(R.string.option_my_inviter);
	}

	/**
	 * 提交邀请人手机号，空格不计
	 */
	final void submitInviter() {
		String mobile = inviterMobileInput.getText().toString().trim().replaceAll(" ", "");
		if (!RegexValidator.isPhoneNumber(mobile)) {
			ToastUtil.showToast(this, R.string.prompt_invalid_phonenumber, Toast.LENGTH_LONG);
		} else {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("inviterMob", mobile);
			ApiClient.httpPost(this, "services/account/fill_inviter_info", params, true, new InviterCallback(this));
		}
	}
}
