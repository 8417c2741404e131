/*
 * Identity check step. The user enters an ID-card number, which is validated locally and posted to
 * services/security/verify_id_card with the serialNo extra and a type taken from the launching
 * intent. VerifyIdentityCallback then returns the new serialNo to the caller as the activity
 * result.
 */
package com.dradafen.mobile.ec.ui.security;

import android.widget.Button;
import android.widget.Toast;

import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.RegexValidator;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.widget.ClearableEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 安全中心 验证身份
 */
public class VerifyIdentityActivity extends BaseActivity {

	private ClearableEditText identityInput;
	private Button nextButton;
	private String serialNo;

	/**
	 * 加载布局文件
	 */
	@Override
	public void initViews() {
		setContentView(R.layout.verify_identity);

		identityInput = (ClearableEditText) findViewById(R.id.et_identity);
		nextButton = (Button) findViewById(R.id.next);
		nextButton.setOnClickListener(new VerifyIdentityClickListener(this));
		ToastUtil.scheduleKeyboardToggle(this);
	}

	/**
	 * 校验用户输入的身份证号并提交验证
	 */
	final void submitIdentity() {
		String mIdInput = identityInput.getText().toString().trim();
		if (!RegexValidator.isIdCard(mIdInput)) {
			ToastUtil.showToast(this, R.string.prompt_invalid_identity, Toast.LENGTH_SHORT);
		} else {
			try {
				Map<String, Object> params = new HashMap<String, Object>();
				// param_type_target_page maps 1 to type "C" and 2 to "B"; any other value,
				// including the default 0, sends no type at all.
				int intExtra = getIntent().getIntExtra("param_type_target_page", 0);
				if(intExtra == 1) {
					params.put("type", "C");
				} else if (intExtra == 2) {
					params.put("type", "B");
				}
				params.put("idno", mIdInput);
				// Comes from the param_serialno extra read in initData, and is null if that extra
				// is absent.
				params.put("serialNo", serialNo);
				ApiClient.httpPost(this, "services/security/verify_id_card", params, true, new VerifyIdentityCallback(this));
			} catch (Exception e) {
				// Failures while building or sending the request are only printed, and the user
				// gets no message.
				e.printStackTrace();
			}
		}
	}
	/**
	 * 初始化数据
	 * @throws ApiException
	 */
	@Override
	public void initData() throws ApiException {
		serialNo = getIntent().getStringExtra("param_serialno");
		setTitleRes(R.string.security_verify_identity_title);
	}

}
