/*
 * Second step of changing the trade password. It reads serialNo from the launching intent and, on
 * the sure button, checks that the typed password is six digits. It then passes serialNo and the
 * plain password to ModifyTradePwdStepThreeActivity. The six digit images share the click handler
 * and only call ToastUtil.scheduleKeyboardToggle; the EditText gets its own text watcher and key
 * listener. initData uses remindView and the views found in initViews, so initViews has to have
 * run first.
 */
package com.dradafen.mobile.ec.ui.security;

import android.content.Intent;
import android.os.Bundle;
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
 * 修改交易密码 输入新交易密码
 */
public class ModifyTradePwdStepTwoActivity extends BaseActivity implements View.OnClickListener {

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
	 * Read from the "serialNo" extra in initData and forwarded unchanged to step three;
	 * SecurityActivity fills it from the param_serialno result of VerifyTradePwdActivity.
	 */
	private String serialNo;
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
		remindView.setText(getString(R.string.settradepassword_txt_remind));
		ToastUtil.scheduleKeyboardToggle(this);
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
		this.pwdInput.addTextChangedListener(new ModifyTradePwdStepTwoTextWatcher(this));
		this.pwdInput.setOnKeyListener(new ModifyTradePwdStepTwoKeyListener(this));
	}

	/**
	 * 提交密码
	 */
	private void submitPassword(){
		// Trimmed before validation, so leading or trailing spaces do not fail
		// RegexValidator.isSixDigit.
		String mPasInput = pwdInput.getText().toString().trim();
		if (!RegexValidator.isSixDigit(mPasInput)) {
			ToastUtil.showToast(this, R.string.prompt_invalid_trade_pwd, Toast.LENGTH_SHORT);
		} else {
			// This screen is not finished, so it stays open under step three; a failed check only
			// shows a toast and stays here.
			Intent intent = new Intent(this, ModifyTradePwdStepThreeActivity.class);
			intent.putExtra("serialNo", serialNo);
			intent.putExtra("password", mPasInput);
			this.startActivity(intent);
		}
	}
	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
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
		// Overwrites the settradepassword_txt_remind text chosen in initViews with the step-two
		// remark.
		remindView.setText(getString(R.string.modify_tradepwd_txt_remark_step2));
		Bundle extras = getIntent().getExtras();
		// Precondition: the intent must carry extras, as the one from SecurityActivity does,
		// because getExtras() returns null otherwise.
		this.serialNo = extras.getString("serialNo");
		// Listeners are attached only after serialNo is read, so a sure tap submits with it
		// already set.
		setListeners();
		setTitleRes(R.string.modify_tradepwd_txt_title);
	}
}
