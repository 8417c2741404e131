/*
 * Recharges a phone number with a chosen denomination paid from the account balance. loadData
 * fills the number field from the device line number and requests the denomination list. The user
 * may pick a contact or a denomination in another activity, and those results come back in
 * onActivityResult, setting phoneNumberEdit, selectedIndex and the amount labels. Confirm runs
 * validateRecharge, which leaves its message in errorMessage, and only then posts the number and
 * the selected item's subAmt. rechargeResults, options, balance, expectedAmt and amtTolerance are
 * read here but not assigned in this class's methods.
 */
package com.dradafen.mobile.ec.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.mobile.ec.bean.MobileRechargeResult;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.RegexValidator;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.common.MakeSingleChoiceActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneRechargeActivity extends BaseActivity implements View.OnClickListener {

	private static final int SELECT_CONTACT = 1;
    private static final int CHOOSE_RECHARGE_AMOUNT = 3;
    private static final int REQUEST_CODE_RECHARGE_DONE = 4;
    /**
     * Display labels for the denominations; position i must match rechargeResults.get(i), since
     * one chosen index is used for both.
     */
    protected String[] options;

	@Override
	public void initViews() {
		setContentView(R.layout.phonerecharge);
		phoneBookButton = (Button) findViewById(R.id.phonerecharge_btn_phone_book);
		confirmButton = (Button) findViewById(R.id.phonerecharge_btn_confirm);
		phoneNumberEdit = (EditText) findViewById(R.id.phonerecharge_edt_phone_num);
		subAmtText = (TextView) findViewById(R.id.phonerecharge_subAmt_txt);
		subQutyText = (TextView) findViewById(R.id.phonerecharge_subquty_tv);
		subQutyLayout = (LinearLayout) findViewById(R.id.phonerecharge_subquty_layout);
		// Shows zero until a denomination is picked.
		subAmtText.setText("0元");
		// Reformats the number input and ties the confirm button to it.
		FormatUtils.addPhoneInputWatcher(phoneNumberEdit, confirmButton, this);
		setTitleRes(R.string.phonerecharge_txt_title);
        bindClickListeners();
	}
    private void bindClickListeners() {
        subQutyLayout.setOnClickListener(this);
        phoneBookButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

	@Override
	public void loadData() throws ApiException {
        // 获取本机号码
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (tm.getLine1Number() != null) {
            // stripCountryCode is applied before the number is shown, so the field holds the
            // shortened form.
            phoneNumber = RegexValidator.stripCountryCode(tm.getLine1Number());
            phoneNumberEdit.setText(phoneNumber);
        }
		loadMobileRechargeItems();
	}

    private void loadMobileRechargeItems() {
        ApiClient.httpPost(this, "services/mobile_recharge/mobile_fee",
                null, false, new PhoneFeeCallback(this));
    }

    double balance;

    /**
     * Posts to the account service with PhoneAccountCallback; validateRecharge compares the chosen
     * amount against the balance field.
     */
    final void loadAccountBalance() {
        ApiClient.httpPost(this, "services/account/account",
                null, false, new PhoneAccountCallback(this));
    }

    private void submitRecharge() {
        if(validateRecharge()){

            // Spaces are stripped again because validateRecharge only checked the stripped length,
            // while the raw text may still contain them.
            phoneNumber = phoneNumberEdit.getText().toString().replaceAll(" ", "");
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("mobileNo", phoneNumber);
            params.put("subAmt", rechargeResults.get(selectedIndex).getSubAmt());
            ApiClient.httpPost(this, "services/mobile_recharge/mobile_recharge",
                    params, true, new PhoneRechargeConfirmCallback(this));
        } else {
            ToastUtil.showToast(this, errorMessage, Toast.LENGTH_LONG);
        }
    }

    /**
     * Checks in order and stops at the first failure: the number must be 11 characters once spaces
     * are removed, a denomination must be chosen, and its subAmt must not exceed balance.
     */
    private boolean validateRecharge(){
        boolean isResultValid = true;
        if (phoneNumberEdit.getText().toString().trim().replaceAll(" ", "").length() != 11) {
            errorMessage = getString(R.string.prompt_invalid_phonenumber);
            isResultValid = false;
        } else if (subQutyText.getText().toString().length() == 0) {
            errorMessage = getString(R.string.phonerecharge_dialog_title);
            isResultValid = false;
        } else {
            // Reached only when subQutyText is non-empty, which only the CHOOSE_RECHARGE_AMOUNT
            // result sets, so selectedIndex is no longer -1 here.
            double remit = rechargeResults.get(selectedIndex).getSubAmt();

            if (remit > balance) {
                errorMessage = getString(R.string.prompt_notenough_balance);
                isResultValid = false;
            } else if(!(remit >= expectedAmt + amtTolerance
                    || remit <= expectedAmt - amtTolerance) && remit != expectedAmt) {
                // Reached when the amount lies strictly between expectedAmt - amtTolerance and
                // expectedAmt + amtTolerance without equalling expectedAmt. With expectedAmt 50
                // and amtTolerance 5: 52 fails, while 50, 55 and 60 pass.
                errorMessage = getString(R.string.phonerecharge_invalid_info, remit);
                isResultValid = false;
            }
        }

        return isResultValid;
    }

    List<MobileRechargeResult> rechargeResults;
    double expectedAmt, amtTolerance;

    private String phoneNumber;
	private Button phoneBookButton;
	private Button confirmButton;
	private EditText phoneNumberEdit;
	TextView subAmtText;
	TextView subQutyText;
	private LinearLayout subQutyLayout;
	private String errorMessage;
	/**
	 * -1 means no denomination is chosen; it is also sent to the chooser as the current index.
	 */
	int selectedIndex = -1;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_CONTACT:
                if (resultCode == Activity.RESULT_OK) {
                    // The picked contact URI is queried and only the first row is read;
                    // ToastUtil.getContactPhone extracts the number from that cursor.
                    Cursor cursor = managedQuery(data.getData(), null, null, null, null);
                    if (cursor.moveToFirst()) {
                        String telNumber = ToastUtil.getContactPhone(this, cursor);
                        phoneNumberEdit.setText(telNumber);
                    }
                }
                break;

            case CHOOSE_RECHARGE_AMOUNT:
                if (data != null && data.getExtras() != null) {
                    // The chooser returns the picked position under "param_current_index", which
                    // indexes both options and rechargeResults.
                    selectedIndex = data.getExtras().getInt("param_current_index");
                    subQutyText.setText(options[selectedIndex]);
                    subAmtText.setText(rechargeResults.get(selectedIndex).getSubAmt() + getString(R.string.unit_monetary));
                }
                break;
            // Runs for any result code: returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP, then
            // finishes this screen.
            case REQUEST_CODE_RECHARGE_DONE:
                Intent i=new Intent(this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.phonerecharge_btn_phone_book:
                // The keyboard is closed before leaving for the contact picker.
                ToastUtil.closeKeyboard(this);
                Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(i, SELECT_CONTACT);
                break;
            case R.id.phonerecharge_subquty_layout:
                Intent intent = new Intent(this, MakeSingleChoiceActivity.class);
                intent.putExtra("param_title",
                        getString(R.string.phonerecharge_txt_title));
                intent.putExtra("param_option_array", options);
                intent.putExtra("param_current_index", selectedIndex);
                startActivityForResult(intent, CHOOSE_RECHARGE_AMOUNT);
                break;
            case R.id.phonerecharge_btn_confirm:
                ToastUtil.closeKeyboard(this);
                submitRecharge();
                break;
        }
    }
}
