/*
 * Raises the redemption limit through a chain of three verification screens: trade password, then
 * identity, then an auth code screen given the user's mobile number. Each step starts only when
 * the previous one returns RESULT_OK, and it passes on the target page and serial number from that
 * result. After the last step, the cached card and account data are cleared and this screen
 * finishes with RESULT_OK. Any other result ends the chain with no further action.
 */
package com.dradafen.mobile.ec.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.widget.Button;
import android.widget.TextView;

import com.dradafen.mobile.ec.bean.UserLoginResult;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.common.EnterAuthCodeActivity;
import com.dradafen.mobile.ec.ui.security.VerifyIdentityActivity;
import com.dradafen.mobile.ec.ui.security.VerifyTradePwdActivity;

public class TakeBackRaiseLimitOperationActivity extends BaseActivity {

	private Button openButton;
	private TextView detailsTv;
	private UserLoginResult loginResult;

	@Override
    public void initView() {
        setContentView(R.layout.takeback_raiselimit);
        openButton = (Button) findViewById(R.id.takeback_raise_limit_open);
        detailsTv = (TextView) findViewById(R.id.takeback_raise_limit_details);
        detailsTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		detailsTv.getPaint().setAntiAlias(true);
    }

	@Override
   public void initData() throws ApiException {
        bindListeners();
        
        setTitleRes(R.string.takeback_raise_limit_title);
        
        // Read after the listeners are bound; startAuthCodeVerify uses it, but only after two
        // verification results have come back.
        loginResult = UserCacheDataSource.getUserInfo();
    }

	private void bindListeners() {
		detailsTv.setOnClickListener(new TakeBackRaiseLimitWebListener(
				TakeBackRaiseLimitOperationActivity.this));
		openButton.setOnClickListener(new TakeBackRaiseLimitConfirmListener(this));
	}
	

	/**
	 * These request codes map each result in onActivityResult to its step in the chain.
	 */
	final static int REQUEST_TRADEPWD = 3;
	final static int REQUEST_IDENTITY_CHECK = 20;
	final static int REQUEST_AUTH_CODE = 23;

	/**
	 * Starts the chain; it is package-private and is not called inside this class. The target is
	 * expected back in the result data.
	 */
	void startTradePwdVerify(int target) {
		startActivityForResult(
				new Intent(this, VerifyTradePwdActivity.class).putExtra(
						"param_type_target_page", target), REQUEST_TRADEPWD);
	}

	private void startIdentityVerify(int target, String vocherNo) {
		startActivityForResult(
				new Intent(this, VerifyIdentityActivity.class)
						.putExtra("param_type_target_page", target).putExtra(
								"param_serialno", vocherNo),
				REQUEST_IDENTITY_CHECK);
	}

	private void startAuthCodeVerify(int target, String vocherNo) {
		startActivityForResult(new Intent(this, EnterAuthCodeActivity.class)
				.putExtra("param_type_target_page", target).putExtra(
						"param_serialno", vocherNo).putExtra(
						EnterAuthCodeActivity.PARAM_AUTHCODE_TYPE, 3).putExtra(EnterAuthCodeActivity.PARAM_AUTHCODE_MOBILE_NO,
						loginResult.getMobileNo()), REQUEST_AUTH_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_TRADEPWD:
			if (resultCode == RESULT_OK)
				startIdentityVerify(data.getIntExtra(
						"param_type_target_page", 0), data
						.getStringExtra("param_serialno"));
			break;
		case REQUEST_IDENTITY_CHECK:
			if (resultCode == RESULT_OK)
				startAuthCodeVerify(data.getIntExtra(
						"param_type_target_page", 0), data
						.getStringExtra("param_serialno"));
			break;
		case REQUEST_AUTH_CODE:
			if (resultCode == RESULT_OK) {
				// Both caches are cleared before the result is set and the screen closes.
				UserCacheDataSource.clearCardCache();
				UserCacheDataSource.clearAccountCache();
				setResult(RESULT_OK);
				finish();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
