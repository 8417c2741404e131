/*
 * Root screen for the account's mobile number. It shows the number masked and starts the change
 * flow from its charge row. Depending on the results that come back, it logs the user out or
 * closes.
 */
package com.dradafen.mobile.ec.ui.account;

import android.content.Intent;
import android.widget.TextView;

import com.dradafen.mobile.ec.bean.UserLoginResult;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.login.LoginActivity;
import com.dradafen.mobile.ec.util.FormatUtils;

/**
 * 管理手机号根页面
 *
 */
public class ModifyMobileNoRootAcitivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_modifymobile_root);
        setTitleRes(R.string.accountdetails_txt_phone);
    }

    @Override
    public void initData() throws ApiException {
        UserLoginResult result = UserCacheDataSource.getUserInfo();
        TextView mobileNoView = (TextView) findViewById(R.id.modifymobile_no);
        mobileNoView.setText(FormatUtils.maskMiddleDigits(result.getMobileNo()));

        findViewById(R.id.modifymobile_txt_charge_layout).setOnClickListener(
                new JudgeReceiveStartListener(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Success on request 34 triggers logout, which opens login as request 2. A successful
        // login there returns RESULT_OK upward and closes this screen.
        if (requestCode == 34 && resultCode == RESULT_OK) {
            logout();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * Clears the stored session, then opens login as request 2, so onActivityResult can close this
     * screen after the user signs in again.
     */
    @Override
    public void logout() {
        clearUserSession();
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, 2);
    }
}
