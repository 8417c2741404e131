/*
 * Shows and changes two bank-card security switches, inter-bank withdrawal and credit repayment,
 * whose labels follow the tradeBankCardOn and creditPayOn flags. On start it reads cached user
 * info and posts an account request. A chain of screens begins with startVerifyTradePwd, and each
 * next screen is started from onActivityResult only when the previous one returns RESULT_OK:
 * trade-password check (request 3), identity check (20), auth code entry (23), then a success page
 * (4). When that last page closes, the caches are cleared and the data reloaded. The target page
 * type travels through every step as the 'param_type_target_page' extra.
 */
package com.dradafen.mobile.ec.ui.security;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.widget.TextView;

import com.dradafen.mobile.ec.bean.UserLoginResult;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.common.EnterAuthCodeActivity;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.widget.AlertDialog2;

import java.util.HashMap;

public class BankcardSecurityOptionActivity extends BaseActivity {
    private TextView withdrawInterBankToggle;
    private TextView creditPayToggle;
    private TextView explainView;
    /**
     * Package-private, so other classes in this package can read and set them; updateToggleViews
     * shows a turn-off label for true and a turn-on label for false.
     */
    boolean tradeBankCardOn;
    boolean creditPayOn;
    /**
     * Cached user info set in initData; startEnterAuthCode reads its mobile number, so it must be
     * loaded before that step.
     */
    UserLoginResult accountInfo;

    @Override
    public void initViews() {
        setContentView(R.layout.bankcard_security_option);
        withdrawInterBankToggle = (TextView) findViewById(R.id.toggle_withdraw_inter_bank);
        creditPayToggle = (TextView) findViewById(R.id.toggle_credit_pay);
        explainView = (TextView) findViewById(R.id.tv_explain);
        explainView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        explainView.getPaint().setAntiAlias(true);
        explainView.setOnClickListener(new BankcardOptionClickListener(this));
        withdrawInterBankToggle.setOnClickListener(new BankcardSecurityOptionClickListener(this));
        creditPayToggle.setOnClickListener(new CreditPayOptionClickListener(this));
        setTitleRes(R.string.bankcard_security_option_title);
    }

    @Override
    public void initData() throws ApiException {
        accountInfo = UserCacheDataSource.getUserInfo();
        loadAccountInfo();
    }

    private void loadAccountInfo() {
        ApiClient.httpPost(this, "services/account/account", null, false, new BankcardAccountInfoCallback(this));
    }

    final void closeTradeBankCard() {
        ApiClient.httpPost(this, "services/security/close_tran_bnk_card", new HashMap<String, Object>(), true, new BankcardSecurityOptionRefreshCallback(this));
    }

    final void closeCreditPay() {
        ApiClient.httpPost(this, "services/security/close_credit_repay", null, true, new BankcardSecurityOptionRetryCallback(this));
    }

    /**
     * Clears the card and account caches before running initData again, which re-reads user info
     * and re-posts the account request; an ApiException from that is printed and otherwise
     * ignored.
     */
    final void reloadAccountState() {
        UserCacheDataSource.clearCardCache();
        UserCacheDataSource.clearAccountCache();
        try {
            initData();
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    final void showTipDialog() {
        new AlertDialog2.AlertDialogBuilder(this).setTitle(R.string.act_dialog_title).setMessage(R.string.bankcard_security_option_dialog_msg)
                .setPositiveButton(getString(R.string.public_btn_sure), new BankcardSecurityOptionDismissListener(this))
                .create().show();
    }

    /**
     * First step of the chain: its result is read under request code 3, where the page type and
     * serial number from the returned intent feed startVerifyIdentity.
     */
    void startVerifyTradePwd(int pageType) {
        Intent intent = new Intent(this, VerifyTradePwdActivity.class);
        intent.putExtra("param_type_target_page", pageType);
        startActivityForResult(intent, 3);
    }

    private void startVerifyIdentity(int pageType, String serialno) {
        Intent intent = new Intent(this, VerifyIdentityActivity.class);
        intent.putExtra("param_type_target_page", pageType);
        intent.putExtra("param_serialno", serialno);
        startActivityForResult(intent, 20);
    }

    /**
     * Passes auth code type 3 and the account's mobile number along with the page type and serial
     * number; the result comes back under request code 23.
     */
    private void startEnterAuthCode(int pageType, String serialno) {
        Intent intent = new Intent(this, EnterAuthCodeActivity.class);
        intent.putExtra("param_type_target_page", pageType);
        intent.putExtra("param_serialno", serialno);
        intent.putExtra(EnterAuthCodeActivity.PARAM_AUTHCODE_TYPE, 3);
        intent.putExtra(EnterAuthCodeActivity.PARAM_AUTHCODE_MOBILE_NO, this.accountInfo.getMobileNo());
        startActivityForResult(intent, 23);
    }

    /**
     * Page type 1 picks the credit-pay texts and 2 the inter-bank withdrawal texts; any other
     * value starts the page without title or content extras. Its return under request code 4
     * triggers reloadAccountState.
     */
    private void showOperationSucceed(int pageType) {
        Intent intent = new Intent(this, UserOperationSucceedActivity.class);
        if (pageType == 1) {
            intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE, getString(R.string.bankcard_security_option_credit_pay_on_success_title));
            intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT, getString(R.string.bankcard_security_option_credit_pay_on_success_content));
        } else if (pageType == 2) {
            intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE, getString(R.string.bankcard_security_option_withdraw_inter_bank_on_success_title));
            intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT, getString(R.string.bankcard_security_option_withdraw_inter_bank_on_success_content));
        }
        startActivityForResult(intent, 4);
    }

    @Override
    protected void onActivityResult(
            int requestCode,
            int resultCode,
            Intent intent) {
        // The returned intent is read only when resultCode is RESULT_OK, since on cancel it may be
        // null; missing extras default to page type 0 and a null serial.
        switch (requestCode) {
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    startVerifyIdentity(intent.getIntExtra("param_type_target_page", 0), intent
                            .getStringExtra("param_serialno"));
                }
                break;
            case 4:
                // Runs on any result code, so the switch states refresh whenever the success page
                // closes.
                reloadAccountState();
                break;
            case 20:
                if (resultCode == Activity.RESULT_OK) {
                    startEnterAuthCode(intent.getIntExtra("param_type_target_page", 0), intent
                            .getStringExtra("param_serialno"));
                }
                break;
            case 23:
                if (resultCode == Activity.RESULT_OK) {
                    showOperationSucceed(intent.getIntExtra("param_type_target_page", 0));
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Must run after initViews has found the two toggles.
     */
    public void updateToggleViews() {
        withdrawInterBankToggle.setText(tradeBankCardOn ? getString(R.string.bankcard_security_option_turn_off)
                : getString(R.string.bankcard_security_option_turn_on));
        creditPayToggle.setText(creditPayOn ? getString(R.string.bankcard_security_option_turn_off)
                : getString(R.string.bankcard_security_option_turn_on));
    }

}
