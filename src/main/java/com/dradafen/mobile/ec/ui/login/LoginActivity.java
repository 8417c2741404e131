/*
 * The login screen. It prefills the most recent saved account in masked form and keeps the real
 * value in account. It validates the input and posts the login request. Saved accounts come from
 * XJBProvider, and toggleHistoryPanel builds a drop-down of them whose rows call back through the
 * select and remove listeners. showVerifyCode adds a code field that login then requires, and
 * onBackPressed logs out when the stored login flag is set.
 */
package com.dradafen.mobile.ec.ui.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.mobile.ec.bean.local.Account;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.provider.XJBProvider;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.register.RegisterSucceedActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity {
	EditText accountInput;
	EditText passwordInput;
	/**
	 * Hidden whenever no accounts are saved. DeleteAccountListener and UncheckHistoryRunnable
	 * uncheck it.
	 */
	CheckBox historyCheck;
	/* 输入的帐号 */
	String account;
	/**
	 * The saved-account drop-down. It is non-null only between toggleHistoryPanel(true) and the
	 * following toggleHistoryPanel(false).
	 */
	private LinearLayout historyPanel = null;
	ScrollView scrollView;
	int inProgress;

	@Override
	public void initViews() {
		setContentView(R.layout.login);

		accountInput = (EditText) findViewById(R.id.login_username_et);

		passwordInput = (EditText) findViewById(R.id.login_password_et);
		historyCheck = ((CheckBox) findViewById(R.id.drop_down_history));

		setTitleRes(R.string.login_btn_login);

	}

	@Override
	public void initData() throws ApiException {
		scrollView = (ScrollView) findViewById(R.id.login_scroll);

		List<Account> accounts = XJBProvider.loadAccounts(this);
		// When at least one account is saved, the first entry is shown masked and the password
		// field gets focus. The action bar is hidden and the last-profit banner is requested.
		if (accounts != null && accounts.size() > 0) {
			account = accounts.get(0).getAccount();
			accountInput.setText(FormatUtils.maskMiddleDigits(account));
			passwordInput.requestFocus();

			getSupportActionBar().hide();
			loadLastProfit();
		} else {
			historyCheck.setVisibility(View.GONE);
		}

		// This runs after the branch above, so a set login flag shows the action bar again even
		// when saved accounts had hidden it.
		if (PreferencesHelper.getBooleanPreference(this, "preferences_login_states")) {
			handleLoggedIn();
		}

		// Restores the login_chk_auto checkbox from the stored preferences_login_cb_flag value.
		boolean f = PreferencesHelper.getBooleanPreference(LoginActivity.this, "preferences_login_cb_flag");

		((CheckBox) findViewById(R.id.login_chk_auto)).setChecked(f);

		findViewById(R.id.login_bt).setOnClickListener(new LoginClickListener(this));

		scrollView.setOnTouchListener(new HideKeyboardTouchListener(this));

		historyCheck.setOnCheckedChangeListener(new AutoLoginCheckedListener(this));

		findViewById(R.id.login_register_bt).setOnClickListener(new RegisterClickListener(this));

		((TextView) findViewById(R.id.login_forgot_tv)).setOnClickListener(new ForgotPasswordClickListener(this));

		accountInput.setOnKeyListener(new ClearAccountKeyListener(this));

		accountInput.addTextChangedListener(new AccountTextWatcher(this));

		passwordInput.setOnKeyListener(new SubmitKeyListener(this));

		inProgress = 0;
	}

	/**
	 * 删除历史帐号前的确认对话框
	 */
	protected void confirmDeleteAccount(String account) {
		// Cancel is on the positive button and confirm is on the negative button, so
		// DeleteAccountListener runs from the negative button.
		AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
		builder.setMessage(R.string.login_msg_del_history);
		builder.setPositiveButton(R.string.public_btn_cancel, new DismissDialogListener(this));
		builder.setNegativeButton(R.string.public_btn_sure, new DeleteAccountListener(this, account));
		builder.create().show();
	}

	/**
	 * With true, it builds a new panel with one row per saved account and inserts it just below
	 * the account input. With false, it detaches and drops that panel, so it depends on an earlier
	 * call with true.
	 */
	protected void toggleHistoryPanel(boolean hasFocus) {
		LinearLayout mainContainer = (LinearLayout) findViewById(R.id.main_container);
		// The panel goes at i + 1. For example, an input row at index 2 puts the panel at index 3.
		int i = mainContainer.indexOfChild(findViewById(R.id.account_input_panel));
		List<Account> list = XJBProvider.loadAccounts(LoginActivity.this);

		if (hasFocus) {

			historyPanel = new LinearLayout(LoginActivity.this);

			historyPanel.setOrientation(LinearLayout.VERTICAL);
			historyPanel.setFocusableInTouchMode(true);
			// When the panel loses focus, AccountFocusListener schedules the history checkbox to
			// be unchecked.
			historyPanel.setOnFocusChangeListener(new AccountFocusListener(this));

			// 填充历史帐号列表
			for (Account account : list) {

				View v = getLayoutInflater().inflate(R.layout.list_item_account_history, historyPanel, false);
				((TextView) v.findViewById(R.id.account)).setText(FormatUtils.maskMiddleDigits(account.getAccount()));

				// 绑定删除账号的单击事件
				((ImageButton) v.findViewById(R.id.remove)).setOnClickListener(new RemoveAccountClickListener(this,
						account));

				// Tapping a row fills both inputs from that account. The remove button on the row
				// asks for confirmation first.
				v.setOnClickListener(new SelectAccountClickListener(this, account));

				/** 设置填充边距，防止控件重叠 **/
				int padding = getResources().getDimensionPixelOffset(R.dimen.padding_small);
				v.findViewById(R.id.account).setPadding(padding, padding, padding, padding);
				v.findViewById(R.id.remove).setPadding(padding, padding, padding, padding);

				historyPanel.addView(v);

				// This runs once for every row, so the keyboard is closed while the list is shown.
				ToastUtil.closeKeyboard(this);
			}

			mainContainer.addView(historyPanel, i + 1, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

			// The panel must hold focus so that a later loss of focus reaches
			// AccountFocusListener. It can take focus because focusableInTouchMode is set above.
			historyPanel.requestFocus();
		} else {

			// The listener is removed first so that clearFocus does not schedule another uncheck.
			historyPanel.setOnFocusChangeListener(null);
			historyPanel.clearFocus();
			mainContainer.removeView(historyPanel);
			historyPanel = null;
		}

	}

	/**
	 * 已登录状态下（会话失效后重新登录）打开本页：显示标题栏及其返回按钮，返回即退出登录（见 onBackPressed）
	 */
	private void handleLoggedIn() {
		getSupportActionBar().show();
	}

	/**
	 * Posts to services/last_profit with no parameters, and ProfitCallback shows the result. It is
	 * only called when saved accounts exist.
	 */
	private void loadLastProfit() {
		ApiClient.httpPostLog(this, "services/last_profit", null, false, new ProfitCallback(this));

	}

	/**
	 * Checks run in order: network, empty account text, empty password, password length, then the
	 * verify code if its panel is shown. The first failing check shows one toast and nothing is
	 * sent.
	 */
	final void login() {
		// 1. 提取用户输入的帐号和密码
		String account = accountInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		// 2. 验证帐号和密码
		if (!ToastUtil.isNetworkConnected(this)) {
			/* 检查用户连网状态 */
			ToastUtil.showToast(this, R.string.prompt_invalid_network_state, Toast.LENGTH_LONG);

		} else if (account.length() == 0) {
			/* 初步验证帐号 */
			ToastUtil.showToast(this, R.string.prompt_empty_invNm, Toast.LENGTH_LONG);
		} else if (password.length() == 0) {
			/* 初步验证密码 */
			ToastUtil.showToast(this, R.string.prompt_empty_login_pwd, Toast.LENGTH_LONG);
		} else if (password.length() > 14 || password.length() < 6) {
			// Accepted lengths are 6 to 14 after trimming. For example, 5 or 15 characters are
			// rejected, while 6 and 14 pass.
			ToastUtil.showToast(this, R.string.prompt_invalid_login_pwd_verify, Toast.LENGTH_LONG);
		} else // 输入合法
		{
			String authCode = null;
			// A code is required only after showVerifyCode has made this panel visible.
			if (findViewById(R.id.verify_code_panel).getVisibility() == View.VISIBLE) {
				authCode = ((TextView) findViewById(R.id.et_verify_code)).getText().toString();
				if (TextUtils.isEmpty(authCode)) {
					ToastUtil.showToast(this, R.string.prompt_verify_code_needed, Toast.LENGTH_LONG);
					return;
				}
			}
			// 3. 根据帐号密码尝试登录
			try {

				Map<String, Object> paramsMap = new HashMap<String, Object>();
				// This sends the account field rather than the input text, because the input may
				// show the masked form.
				paramsMap.put("certNum", this.account);
				// The trimmed password goes through ToastUtil.encryptDesede before it is added to
				// the request.
				paramsMap.put("password", ToastUtil.encryptDesede(passwordInput.getText().toString().trim()));
				if (!TextUtils.isEmpty(authCode))
					paramsMap.put("authCode", authCode);

				// LoginSuccessHandler receives the reply. A checked exception from building the
				// request is only printed.
				ApiClient.httpPost(this, "services/account/login", paramsMap, true, new LoginSuccessHandler(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onBackPressed() {

		// When the login flag is set, leaving this screen clears cached session data and sends a
		// local logout broadcast before closing.
		if (PreferencesHelper.getBooleanPreference(this, "preferences_login_states")) {
			/* 清除session信息 */
			ToastUtil.clearAllCaches(this);
			LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("intent_filter_message_logout"));
			super.onBackPressed();
		} else
			super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 7 with RESULT_OK opens RegisterSucceedActivity and closes this screen.
		if (requestCode == 7 && resultCode == RESULT_OK) {
			startActivity(new Intent(LoginActivity.this, RegisterSucceedActivity.class));
			finish();

		} else if (requestCode == 9 && resultCode == RESULT_OK) {

			// After RESULT_OK for request code 9: targetTypeParam equal to 1 just closes the
			// screen; other launch extras go back to the caller unchanged; with no extras,
			// MainActivity opens. getInt returns 0 for a missing key, so that case takes the
			// second branch.
			if (getIntent().getExtras() != null
					&& getIntent().getExtras().getInt(GpLoginActivity.targetTypeParam) == 1) {

				finish();

			} else if (getIntent().getExtras() != null) {
				setResult(RESULT_OK, new Intent().putExtras(getIntent().getExtras()));
				finish();

			} else {
				startActivity(new Intent(LoginActivity.this, MainActivity.class));
				finish();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}

	}

	/*
	 * 显示报告对话框
	 */
	final void showReportDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.login_dialog_report_title));

		// When a network tip is available, the message also includes it and a settings button
		// opens ApnSettingsClickListener.
		String apn_name = ToastUtil.getNetworkTip(this);
		if (!TextUtils.isEmpty(apn_name)) {

			String msg = getString(R.string.login_dialog_report_msg_apntype) + ToastUtil.getNetworkName(this)
					+ getString(R.string.login_dialog_report_msg_ip) + ToastUtil.getLocalIpAddress()
					+ getString(R.string.login_dialog_report_msg_setup) + ToastUtil.getNetworkTip(this)
					+ getString(R.string.login_dialog_report_msg_send);

			builder.setMessage(msg);

			builder.setPositiveButton(getString(R.string.login_dialog_report_btn_setup), new ApnSettingsClickListener(
					this));
		} else {
			String msg = getString(R.string.login_dialog_report_msg_apntype) + ToastUtil.getNetworkName(this)
					+ getString(R.string.login_dialog_report_msg_ip) + ToastUtil.getLocalIpAddress()
					+ getString(R.string.login_dialog_report_msg_send);
			builder.setMessage(msg);

		}

		// In both cases the send action is on the neutral button and goes to
		// ReportMailClickListener.
		builder.setNeutralButton(getString(R.string.login_dialog_report_btn_send), new ReportMailClickListener(this));

		builder.setNegativeButton(getString(R.string.public_btn_cancel), new DismissClickListener(this));
		builder.create().show();

	}

	protected void showTooManyAttemptsDialog() {
		// Offers a password reset on the neutral button, and cancel goes to
		// ResetAttemptClickListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
		builder.setMessage(getString(R.string.login_dialog_msg_too_many_failed_attempts));
		builder.setNeutralButton(getString(R.string.login_txt_forgot_pwd), new ResetLoginPwdClickListener(this));

		builder.setNegativeButton(getString(R.string.public_btn_cancel), new ResetAttemptClickListener(this));
		builder.create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// The listener looks up login_scroll with findViewById, which finds it only if the layout
		// has already been set.
		setupScrollLayoutListener();

	}

	/**
	 * 为滚动布局设置全局布局监听器
	 */
	private void setupScrollLayoutListener() {
		final View scrollView = findViewById(R.id.login_scroll);
		// KeyboardLayoutListener is called on every global layout pass of the view tree.
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
				new KeyboardLayoutListener(this, scrollView));
	}

	/**
	 * Shows the verify-code panel, sends taps on the code image to LoginClickListener2 and starts
	 * VerifyCodeTask. From this point, login requires a code.
	 */
	final void showVerifyCode() {
		findViewById(R.id.verify_code_panel).setVisibility(View.VISIBLE);
		findViewById(R.id.img_verify_code).setOnClickListener(new LoginClickListener2(this));

		VerifyCodeTask task = new VerifyCodeTask(this);
		Void[] params = new Void[0];
		if (!(task instanceof AsyncTask)) {
			task.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
		}
	}

}
