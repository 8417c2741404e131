/*
 * New-number step. The typed number is normalized, checked with RegexValidator and posted with the
 * serial number received from the caller. NewMobileCallback then opens code entry as request 37. A
 * successful code entry leads to a success screen (request 4), and that screen's RESULT_OK is
 * passed upward before this screen closes.
 */
package com.dradafen.mobile.ec.ui.account;

import android.content.Intent;
import android.widget.Button;
import android.widget.Toast;

import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.RegexValidator;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.widget.ClearableEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 输入新的手机号界面
 *
 */
public class ValiDateNewMoibleNoActivity extends BaseActivity {
	
	ClearableEditText mobileEdit;
	private Button submitButton;
	/**
	 * Starts as the intent's serial number. It is replaced when code entry comes back canceled, so
	 * a resubmit sends the newer value.
	 */
	private String serialNo;
	/**
	 * Key under which code entry returns the text that the success screen shows as its content.
	 */
	public static String MODIFY_SUCCEED_INFO_EXTRA = "modify_succeed_info";
	
	@Override
	public void initView(){
		setContentView(R.layout.activity_validate_new_mobileno);
		submitButton = (Button) findViewById(R.id.validate_newmobile_sure_bt);
		mobileEdit = (ClearableEditText) findViewById(R.id.validate_newmobile_mobileno);
		FormatUtils.addPhoneInputWatcher(mobileEdit, submitButton, this);
		setTitleRes(R.string.validate_newmobileno_title);
	}
	
	@Override
	public void initData() throws ApiException {
		serialNo = getIntent().getStringExtra("param_serialno");
		submitButton.setOnClickListener(new NewMobileSubmitListener(this));
	}
	
	protected void validateNewMobile() {
		// Normalizes input such as " 123 456 " to "123456" before it is validated and sent.
		String mobileNo = mobileEdit.getText().toString().trim().replaceAll(" ", "");
		if(!RegexValidator.isPhoneNumber(mobileNo)) {
			ToastUtil.showToast(this, R.string.prompt_invalid_phonenumber, Toast.LENGTH_LONG);
		} else {
			Map<String,Object> param = new HashMap<String, Object>();
			param.put("serialNo", serialNo);
			param.put("mobileNo", mobileNo);
			ApiClient.httpPost(this, "services/account/validate_new_mobile", param, true, new NewMobileCallback(this));
		}
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 37 && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, UserOperationSucceedActivity.class);
            intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE, getString(R.string.modify_mobileno_succeed));
            String info = data.getStringExtra(ValiDateNewMoibleNoActivity.MODIFY_SUCCEED_INFO_EXTRA);
            intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT, info);
            startActivityForResult(intent, 4);
        }
        if (requestCode == 37 && resultCode == RESULT_CANCELED) {
            // A canceled code entry returns a serial number, which later submissions use.
            serialNo = data.getStringExtra("param_serialno");
        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            // The success screen was confirmed, so RESULT_OK goes up to the caller of this flow
            // step.
            setResult(RESULT_OK);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
	
}
