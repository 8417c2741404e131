/*
 * Old-number step. The current number is shown masked, and the user retypes it. A non-empty entry
 * is posted with the caller's serial number, and OldMobileCallback returns a new serial number to
 * the caller.
 */
package com.dradafen.mobile.ec.ui.account;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.widget.ClearableEditText;

import java.util.HashMap;
import java.util.Map;

/**
 *验证用户输入的原手机号
 *
 */
public class ValiDateOldMoibleNoActivity extends BaseActivity{
	
	private ClearableEditText mobileEdit;
	private Button submitButton;
	/**
	 * Intent key for the current number; JudgeReceiveActivity sets it when it opens this screen.
	 */
	public static String OLD_MOBILENO_EXTRA = "params_old_mobileno";
	
	@Override
    public void initView() {
        setContentView(R.layout.activity_validate_old_mobileno);
        submitButton = (Button) findViewById(R.id.validate_oldmobile_sure_bt);
        mobileEdit = (ClearableEditText) findViewById(R.id.validate_oldmobile_mobileno);
        FormatUtils.addPhoneInputWatcher(mobileEdit, submitButton, this);
        setTitleRes(R.string.validate_oldmobileno_title);
    }

    @Override
    public void initData() throws ApiException {
    	TextView tv = (TextView) findViewById(R.id.validate_oldmobile_remark);
        tv.setText(getString(R.string.validate_oldmobileno_remark,
        		FormatUtils.maskMiddleDigits(getIntent().getStringExtra(OLD_MOBILENO_EXTRA))));
    	submitButton.setOnClickListener(new OldMobileSubmitListener(this));
    }

	protected void validateOldMobile() {
		// Spaces are stripped as well as trimmed, so "123 456" is sent as "123456".
		String mobileNo = mobileEdit.getText().toString().trim().replaceAll(" ", "");
		
	    // Only emptiness is checked locally; any non-empty entry is sent.
	    if (TextUtils.isEmpty(mobileNo)) {
	    	ToastUtil.showToast(this, R.string.validate_oldmobileno_title, Toast.LENGTH_LONG);
	    } else {
	    	Map<String,Object> param = new HashMap<String, Object>();
	    	// The serial number passed in by the caller is forwarded unchanged.
	    	param.put("serialNo", getIntent().getStringExtra("param_serialno"));
        	param.put("mobileNo", mobileNo);
        	ApiClient.httpPost(this, "services/account/validate_old_mobile", param, true, new OldMobileCallback(this));
        }
	}

}
