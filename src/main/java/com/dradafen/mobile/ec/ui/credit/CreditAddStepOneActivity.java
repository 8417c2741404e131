/*
 * First step of adding a credit card: the user types or scans a card number, and it is posted to
 * find_credit_channel_info. A RESULT_OK under request code 22 carrying a CreditChannelInfo opens
 * CreditAddStepTwoActivity with that channel and the space-free number. When step two returns
 * RESULT_OK under code 24, this screen passes the same data back to its own caller and finishes.
 * loadData writes into views that initView looks up, so initView must run first.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.mobile.ec.bean.CreditChannelInfo;
import com.dradafen.mobile.ec.bean.UserLoginResult;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.ToastUtil;

import exocr.bankcard.EXBankCardInfo;

import java.util.HashMap;
import java.util.Map;

public class CreditAddStepOneActivity extends BaseActivity {
    /**
     * Spaces in its text are stripped wherever the number is sent or passed on.
     */
    EditText certNumberInput;
    private TextView infoText;
    private Button submitButton;

    @Override
    public void initView() {
        setContentView(R.layout.credit_add_step1);
        this.submitButton = (Button) findViewById(R.id.credit_add_setp1_sure_bt);
        this.certNumberInput = (EditText) findViewById(R.id.credit_add_setp1_certnum_et);
        this.infoText = (TextView) findViewById(R.id.credit_add_setp1_info_tv);
        FormatUtils.addCardNumberWatcher(this.certNumberInput);
        setTitleRes(R.string.credit_add_txt_title);
    }

    @Override
    public void loadData() throws ApiException {
        UserLoginResult user = UserCacheDataSource.getUserInfo();
        this.infoText.setText(getString(R.string.credit_credit_add_setp1_txt_info, user.getInvnm()));
        // Submit goes through AddStepOneClickListener and the scan area through
        // CardRecognizeClickListener, and both are bound only once loadData runs.
        this.submitButton.setOnClickListener(new AddStepOneClickListener(this));
        findViewById(R.id.scan).setOnClickListener(new CardRecognizeClickListener(this));
    }

    /**
     * Checks only that the field is non-empty. When it is empty, a toast shows and nothing is
     * sent. Otherwise spaces are removed, so "6222 0000 1111" is posted as creditNbr
     * "622200001111" and CreditChannelCallback handles the reply. A field holding only spaces
     * passes this check and is sent as an empty string.
     */
    final void submitCardNumber() {
        if (this.certNumberInput.getText().toString().length() == 0) {
            ToastUtil.showToast(this, R.string.credit_credit_add_setp1_empty_info, Toast.LENGTH_LONG);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("creditNbr", this.certNumberInput.getText().toString().replace(" ", ""));
        ApiClient.httpPost(this, "services/credit/find_credit_channel_info", map, true, new CreditChannelCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 22:
                // Without RESULT_OK, data or extras, the flow stops here and step two is not
                // opened.
                if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                    // The channel is read and forwarded under the same "com.htf.mobile" key, while
                    // the number is re-read from the field at this moment rather than taken from
                    // the submitted request.
                    CreditChannelInfo bankAccount = (CreditChannelInfo) data.getExtras().getSerializable("com.htf.mobile");
                    Intent intent = new Intent(this, CreditAddStepTwoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("com.htf.mobile", bankAccount);
                    bundle.putString("bankAcc", this.certNumberInput.getText().toString().replace(" ", ""));
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 24);
                    return;
                }
                return;
            case 24:
                // Only a RESULT_OK from step two closes this screen, passing step two's data
                // through unchanged; any other result leaves the user on step one.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, data);
                    finish();
                    return;
                }
                return;
            case 431:
                // Result of the bank card scanner
                if (data != null && data.hasExtra("exocr.bankcard.scanResult")) {
                    // resultCode is not checked here: the presence of the scan extra alone
                    // decides. A null number leaves the typed text untouched, and a non-null one
                    // replaces it.
                    String cardNumber = ((EXBankCardInfo) data.getParcelableExtra("exocr.bankcard.scanResult")).d;
                    if (cardNumber != null) {
                        this.certNumberInput.setText(cardNumber);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
