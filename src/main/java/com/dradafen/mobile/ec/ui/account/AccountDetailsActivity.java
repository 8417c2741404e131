/*
 * Shows the cached user's account details and lets the phone field open the mobile change flow.
 * loadData fills the name, account, certification state and phone from UserCacheDataSource. When
 * the change flow returns RESULT_OK under request code 38, the fields are reloaded and
 * resultChanged is set. Pressing back then reports RESULT_OK to the caller instead of
 * RESULT_CANCELED.
 */
package com.dradafen.mobile.ec.ui.account;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.dradafen.mobile.ec.bean.UserLoginResult;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.FormatUtils;

public class AccountDetailsActivity extends BaseActivity {

    private TextView phoneText;
    private boolean resultChanged;

    @Override
    public void initView() {
        setContentView(R.layout.accountdetails);
        phoneText = (TextView) findViewById(R.id.accountdetails_phone_tv);
        setTitleRes(R.string.accountdetails_txt_title);
    }

    @Override
    public void loadData() throws ApiException {
        // The account line shows the masked mobile number, or the masked ID number when no mobile
        // is set. Login flag "T" shows the not-certified text, and any other flag shows succeeded.
        UserLoginResult user = UserCacheDataSource.getUserInfo();
        ((TextView) findViewById(R.id.accountdetails_name_tv)).setText(user.getInvnm());
        ((TextView) findViewById(R.id.accountdetails_account_tv)).setText(TextUtils
                .isEmpty(user.getMobileNo()) ? FormatUtils.maskBankCardNumber(user
                .getIdno()) : FormatUtils.maskMiddleDigits(user.getMobileNo()));
        ((TextView) findViewById(R.id.accountdetails_autonym_tv)).setText("T".equals(user
                .getLoginFlag()) ? getString(R.string.accountdetails_cert_state_nodone)
                : getString(R.string.accountdetails_cert_state_succeed));
        phoneText.setText(FormatUtils.maskMiddleDigits(user.getMobileNo()));
        // Phone changing is disabled and its drawable removed when there is no mobile, the login
        // flag is "T", or the ID type is not "0". The click listener below is attached in every
        // case.
        if (TextUtils.isEmpty(user.getMobileNo()) || "T".equals(user.getLoginFlag())
                || !"0".equals(user.getIdtp())) {
            phoneText.setEnabled(false);
            phoneText.setCompoundDrawables(null, null, null, null);
        }
        phoneText.setOnClickListener(new OpenModifyMobileRootListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A reload that throws ApiException only prints the trace and leaves resultChanged unset.
        // Any other result goes to the base class.
        if (requestCode == 38 && resultCode == RESULT_OK) {
            try {
                loadData();
                resultChanged = true;
            } catch (ApiException e) {
                e.printStackTrace();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (resultChanged) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
