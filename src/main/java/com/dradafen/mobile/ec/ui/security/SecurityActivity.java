/*
 * Security settings hub. initData hides the exit button when optionExitParam is present and
 * reflects the graphicpwd_function preference in the gesture toggle and the row below it. Taps on
 * the rows go to the trade-password, login-password, gesture and bank-card screens. Changing the
 * trade password is a chain: VerifyTradePwdActivity runs for request code 3, and its result's
 * param_serialno is passed as serialNo to ModifyTradePwdStepTwoActivity. onResume shows or hides
 * the bank-card badge icon on every return.
 */
package com.dradafen.mobile.ec.ui.security;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.dradafen.mobile.ec.data.LoginStatus;
import com.dradafen.mobile.ec.data.NotificationInfoManager;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 安全设置
 */
public class SecurityActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Any non-empty string under this key hides the exit button; an absent or empty extra keeps it
	 * visible.
	 */
	public static String optionExitParam = "params_option_exit";

	private RelativeLayout retrieveTradeLayout;
	private RelativeLayout modifyTradeLayout;
	private RelativeLayout modifyLoginLayout;
	RelativeLayout modifyGpLayout;
	RelativeLayout modifyGpOpenLayout;
	private Button exitButton;
	/**
	 * Package-private so SecurityToggleCancelListener can reset it through its checked-change
	 * listener's activity field.
	 */
	ToggleButton gestureToggle;


	/**
	 * 加载布局文件
	 */
	@Override
	public void initViews() {
		setContentView(R.layout.activity_security);
		retrieveTradeLayout = (RelativeLayout) findViewById(R.id.security_retrievetrade_layout);
		modifyTradeLayout = (RelativeLayout) findViewById(R.id.security_modifytrade_layout);
		modifyLoginLayout = (RelativeLayout) findViewById(R.id.security_modifylogin_layout);
		modifyGpLayout = (RelativeLayout) findViewById(R.id.security_modifygp_layout);
		modifyGpOpenLayout = (RelativeLayout) findViewById(R.id.security_modifygp_open_layout);
		exitButton = (Button) findViewById(R.id.security_exit_btn);
		gestureToggle = (ToggleButton) findViewById(R.id.security_pg_btn);
	}
	/**
	 * 初始化数据
	 * @throws ApiException
	 */
	@Override
	public void initData() throws ApiException {
		setTitleRes(R.string.security_txt_title);
		if(!TextUtils.isEmpty(getIntent().getStringExtra(optionExitParam))) {
			this.exitButton.setVisibility(View.GONE);
		}
		// With the feature on, the toggle is checked, the open row uses the top-of-group
		// background and the modify row is shown. With it off, the open row gets the plain
		// background and the modify row is hidden.
		if (PreferencesHelper.getBooleanPreference(this, "graphicpwd_function")){
			gestureToggle.setChecked(true);
			modifyGpOpenLayout.setBackgroundResource(R.drawable.group_list_item_top_bg);
			modifyGpLayout.setVisibility(View.VISIBLE);
		}else {
			gestureToggle.setChecked(false);
			modifyGpOpenLayout.setBackgroundResource(R.drawable.group_list_item_bg);
			modifyGpLayout.setVisibility(View.GONE);
		}
		this.retrieveTradeLayout.setOnClickListener(this);
		this.modifyTradeLayout.setOnClickListener(this);
		this.modifyLoginLayout.setOnClickListener(this);
		this.modifyGpLayout.setOnClickListener(this);
		this.exitButton.setOnClickListener(this);
		findViewById(R.id.security_modify_bankcard_layout).setOnClickListener(new SecurityBankcardClickListener(this));
		// Registered after the setChecked calls above, so setting the initial state does not
		// invoke SecurityGraphicPwdCheckedListener.
		this.gestureToggle.setOnCheckedChangeListener(new SecurityGraphicPwdCheckedListener(this));
	}
	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.security_retrievetrade_layout:
			// Retrieve and modify trade password show a toast while isUncertified() is true. They
			// open only when it is false.
			if(LoginStatus.getInstance().isUncertified()) {
				ToastUtil.showToast(this, R.string.security_toast_info, Toast.LENGTH_LONG);
			} else {
				startActivity(new Intent(this, RetrieveTradePwdActivity.class));
			}
			break;

		case R.id.security_modifytrade_layout:
			if(LoginStatus.getInstance().isUncertified()) {
				ToastUtil.showToast(this, R.string.security_toast_info, Toast.LENGTH_LONG);
			} else {
				// Request code 3 ties this launch to the serialNo hand-off in onActivityResult.
				startActivityForResult(new Intent(this, VerifyTradePwdActivity.class), 3);
			}
			break;
		case R.id.security_modifylogin_layout:
			this.startActivity(new Intent(this, ModifyLoginPwdStepOneActvity.class));
			break;
		case R.id.security_modifygp_layout:
			Intent i=new Intent(this, SetGraphicPasswordActivity.class);
			// Passes type 2. GraphicPasswordEnteredListener treats targetType 2 differently while
			// isNewPassword is false.
			i.putExtra(SetGraphicPasswordActivity.targetTypeParam, 2);
			this.startActivity(i);
			break;
		case R.id.security_exit_btn:
			this.logout();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Rechecked on every resume so the badge icon tracks the current count; a positive count
		// also calls syncPendingWork for the bank-card key before the icon is shown.
		if (NotificationInfoManager.getInstance().getBadgeCount(this, 10) > 0) {
			PreferencesHelper.syncPendingWork(this, "pending_info_security_bankcard");
			this.findViewById(R.id.security_modify_bankcard_iv).setVisibility(View.VISIBLE);
		}else {
			this.findViewById(R.id.security_modify_bankcard_iv).setVisibility(View.GONE);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainActivity in the
		// task.
		if(requestCode == 2 && resultCode == RESULT_OK) {
			Intent homeIntent = new Intent(this, MainActivity.class);
			homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(homeIntent);
		} else if (requestCode == 3 && resultCode == RESULT_OK) {
			// A RESULT_OK without extras starts nothing; otherwise param_serialno is renamed to
			// the serialNo extra that step two reads.
			if(data != null && data.getExtras() != null) {
				Intent tradeIntent = new Intent(this, ModifyTradePwdStepTwoActivity.class);
				tradeIntent.putExtra("serialNo", data.getExtras().getString("param_serialno"));
				startActivity(tradeIntent);
			}
		}
	}
}
