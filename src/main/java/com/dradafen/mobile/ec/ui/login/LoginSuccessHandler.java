/*
 * Handles the reply to LoginActivity's login request. On success it saves the logged-in flags,
 * clears cached fund data and stores the user identifiers. It also stores the password passed
 * through encryptDesede or an empty one, depending on the auto-login checkbox. It then either
 * starts graphic password setup or returns RESULT_OK and finishes, first starting SyncService when
 * the uploaded app list version lags. On error it chooses by code between a dialog, the verify
 * code view and an attempt counter, and usually shows the server message as a toast.
 */
package com.dradafen.mobile.ec.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.Toast;

import com.dradafen.mobile.ec.data.LoginStatus;
import com.dradafen.mobile.ec.data.NotificationInfoManager;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.provider.XJBProvider;
import com.dradafen.mobile.ec.service.SyncService;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.security.SetGraphicPasswordActivity;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.util.ToastUtil;

import org.json.JSONObject;

class LoginSuccessHandler implements DataCallback {
    final LoginActivity activity;

    LoginSuccessHandler(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onSuccess(JSONObject response) throws Exception {
        ToastUtil.closeKeyboard(this.activity);
        PreferencesHelper.savePreference(this.activity, "preferences_login_states", Boolean.valueOf(true));
        PreferencesHelper.savePreference(this.activity, "loginState", Boolean.valueOf(true));
        UserCacheDataSource.clearAllFundsCache(this.activity);
        NotificationInfoManager.getInstance().requestNotification(this.activity.getApplicationContext());
        if (response.has("loginFlag")) {
            LoginStatus.getInstance().setLoginFlag(response.getString("loginFlag"));
        }
        // getString throws JSONException when idno or custNo is absent, which ends onSuccess with
        // that exception; only loginFlag is optional.
        PreferencesHelper.savePreference(this.activity, "preferences_idno", response.getString("idno"));
        PreferencesHelper.savePreference(this.activity, "preferences_custno", response.getString("custNo"));
        PreferencesHelper.savePreference(this.activity, "account", this.activity.account);
        // The auto-login checkbox is saved and also decides which password value is stored with
        // the account.
        Boolean autoLogin = Boolean.valueOf(((CheckBox) this.activity.findViewById(R.id.login_chk_auto)).isChecked());
        PreferencesHelper.savePreference(this.activity, "preferences_login_cb_flag", autoLogin);
        if (autoLogin.booleanValue()) {
            // Checked: the trimmed password text goes through encryptDesede and
            // graphicpwd_function is set to true. Unchecked: an empty string is stored in its
            // place.
            PreferencesHelper.saveCredentials(this.activity, this.activity.account, ToastUtil.encryptDesede(this.activity.passwordInput.getText().toString().trim()));
            PreferencesHelper.savePreference(this.activity, "graphicpwd_function", Boolean.valueOf(true));
        } else {
            PreferencesHelper.saveCredentials(this.activity, this.activity.account, "");
        }
        // Only a non-empty account is written to XJBProvider, always with an empty second value.
        if (!TextUtils.isEmpty(this.activity.account)) {
            XJBProvider.saveAccount(this.activity, this.activity.account, "");
        }
        // When the mpassword preference is empty, SetGraphicPasswordActivity is started for result
        // with request code 9. The method returns before setResult and finish, so LoginActivity
        // stays open to receive that result.
        if (PreferencesHelper.getStringPreference(this.activity, "mpassword").isEmpty()) {
            Intent intent = new Intent(this.activity, SetGraphicPasswordActivity.class);
            if (this.activity.getIntent().getExtras() != null) {
                // getInt yields 0 when the caller's extras lack the
                // GpLoginActivity.targetTypeParam key, the same value as the no-extras branch.
                intent.putExtra(SetGraphicPasswordActivity.targetTypeParam, this.activity.getIntent().getExtras().getInt(GpLoginActivity.targetTypeParam));
            } else {
                intent.putExtra(SetGraphicPasswordActivity.targetTypeParam, 0);
            }
            this.activity.startActivityForResult(intent, 9);
            return;
        }
        if (this.activity.getIntent().getExtras() != null) {
            // The caller's extras are sent back unchanged with RESULT_OK.
            this.activity.setResult(Activity.RESULT_OK, new Intent().putExtras(this.activity.getIntent().getExtras()));
        } else {
            this.activity.setResult(Activity.RESULT_OK);
        }
        // With neither version stored, the defaults give -1 < 1 and SyncService starts. Once the
        // uploaded value equals the current one, e.g. 3.0 and 3.0, no sync starts.
        double currentVersion = PreferencesHelper.getDoublePreference(this.activity, "preferences_current_app_list_version", 1L);
        if (PreferencesHelper.getDoublePreference(this.activity, "preferences_uploaded_app_list_version", -1L) < currentVersion) {
            Intent intent2 = new Intent(this.activity, SyncService.class);
            this.activity.startService(intent2);
        }
        this.activity.finish();
    }

    @Override
    public void onError(int i, String str) {
        // 10001 shows the report dialog and returns before the toast, so no message appears with
        // it.
        if (i == 10001) {
            this.activity.showReportDialog();
            return;
        }
        // 9300 and 1008 both switch to the verify code view and still fall through to the toast.
        if (i == 9300) {
            this.activity.showVerifyCode();
        } else if (i == 1008) {
            this.activity.showVerifyCode();
        } else if (i == 1023) {
            // 1023 raises the activity's inProgress count. When it goes from 2 to 3, the
            // too-many-attempts dialog replaces the toast. ResetAttemptClickListener and
            // ResetLoginPwdClickListener set the count back to 0.
            this.activity.inProgress++;
            if (this.activity.inProgress >= 3) {
                this.activity.showTooManyAttemptsDialog();
                return;
            }
        }
        // All other codes, and 1023 while the count is below three, end here with the server
        // message as a long toast.
        ToastUtil.showToast(this.activity, str, Toast.LENGTH_LONG);
    }
}
