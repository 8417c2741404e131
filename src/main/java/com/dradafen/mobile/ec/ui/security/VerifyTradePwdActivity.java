/*
 * First step of changing the trade password. The user types the current six-digit password, which
 * is checked locally, passed through ToastUtil.encryptDesede and posted to
 * services/verify_trade_pwd, with VerifyTradePwdCallback handling the reply. It reuses the
 * activity_tradeset layout and the same digit-image, text-watcher and key-listener setup as
 * ModifyTradePwdStepTwoActivity. Unlike that screen, its initViews neither sets the remind text
 * nor calls scheduleKeyboardToggle. setListeners runs from initData, so initViews must already
 * have found the views.
 */
package com.dradafen.mobile.ec.ui.security;

import android.text.TextUtils;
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

/**
 * 修改交易密码 验证交易密码
 */
public class VerifyTradePwdActivity extends BaseActivity implements View.OnClickListener  {

	private Button sureButton;
	private EditText pwdInput;
	private TextView remindView;
	ImageView digit1Image;
	ImageView digit2Image;
	ImageView digit3Image;
	ImageView digit4Image;
	ImageView digit5Image;
	ImageView digit6Image;

	/**
	 * 加载布局文件
	 */
	@Override
	public void initViews() {
		setContentView(R.layout.activity_tradeset);

		sureButton = (Button) findViewById(R.id.tradeset_sure_bt);
		pwdInput = (EditText) findViewById(R.id.tradeset_password_et);
		remindView = (TextView) findViewById(R.id.settradepassword_remind);
		digit1Image = (ImageView) findViewById(R.id.tradeset_num1);
		digit2Image = (ImageView) findViewById(R.id.tradeset_num2);
		digit3Image = (ImageView) findViewById(R.id.tradeset_num3);
		digit4Image = (ImageView) findViewById(R.id.tradeset_num4);
		digit5Image = (ImageView) findViewById(R.id.tradeset_num5);
		digit6Image = (ImageView) findViewById(R.id.tradeset_num6);
	}

	/**
	 * 监听
	 */
	private void setListeners(){
		sureButton.setOnClickListener(this);
		digit1Image.setOnClickListener(this);
		digit2Image.setOnClickListener(this);
		digit3Image.setOnClickListener(this);
		digit4Image.setOnClickListener(this);
		digit5Image.setOnClickListener(this);
		digit6Image.setOnClickListener(this);
		this.pwdInput.addTextChangedListener(new VerifyTradePwdTextWatcher(this));
		this.pwdInput.setOnKeyListener(new VerifyTradePwdKeyListener(this));
	}

	/**
	 * 提交密码
	 */
	private void submitPassword(){
		String mPasInput = pwdInput.getText().toString().trim();
		// The input is trimmed first, so surrounding spaces do not fail RegexValidator.isSixDigit;
		// a failed check only shows a toast and sends nothing.
		if (!RegexValidator.isSixDigit(mPasInput)) {
			ToastUtil.showToast(this, R.string.prompt_invalid_trade_pwd, Toast.LENGTH_SHORT);
		} else {
			Map<String,Object> params=new HashMap<String, Object>();
			try {
				// Only the value returned by encryptDesede goes into the request, never the plain
				// input.
				params.put("pwd", ToastUtil.encryptDesede(mPasInput));
				// serialNo is added only when the param_serialno extra is non-empty.
				// SecurityActivity starts this screen without extras, so a request from there
				// carries only pwd.
				if(!TextUtils.isEmpty(getIntent().getStringExtra("param_serialno"))) {
					params.put("serialNo", getIntent().getStringExtra("param_serialno"));
				}
				ApiClient.httpPost(this, "services/verify_trade_pwd",
						params, true, new VerifyTradePwdCallback(this));
			} catch (Exception e) {
				// Exceptions from encryption or the post are printed and otherwise dropped,
				// leaving the screen unchanged.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Every digit image only calls scheduleKeyboardToggle; the sure button is the only path
		// that submits.
		switch (v.getId()) {
			case R.id.tradeset_num1:
				ToastUtil.scheduleKeyboardToggle(VerifyTradePwdActivity.this);
				break;
			case R.id.tradeset_num2:
				ToastUtil.scheduleKeyboardToggle(VerifyTradePwdActivity.this);
				break;
			case R.id.tradeset_num3:
				ToastUtil.scheduleKeyboardToggle(VerifyTradePwdActivity.this);
				break;
			case R.id.tradeset_num4:
				ToastUtil.scheduleKeyboardToggle(VerifyTradePwdActivity.this);
				break;
			case R.id.tradeset_num5:
				ToastUtil.scheduleKeyboardToggle(VerifyTradePwdActivity.this);
				break;
			case R.id.tradeset_num6:
				ToastUtil.scheduleKeyboardToggle(VerifyTradePwdActivity.this);
				break;
			case R.id.tradeset_sure_bt:
				submitPassword();
				break;
			default:
				break;
		}
	}
	/**
	 * 初始化数据
	 * @throws ApiException
	 */
	@Override
	public void initData() throws ApiException {
		// Step-one remark text; ModifyTradePwdStepTwoActivity sets the step-two remark on the same
		// layout.
		this.remindView.setText(this.getString(R.string.modify_tradepwd_txt_remark_step1));
		setListeners();
		setTitleRes(R.string.modify_tradepwd_step1_txt_title);
	}
}
