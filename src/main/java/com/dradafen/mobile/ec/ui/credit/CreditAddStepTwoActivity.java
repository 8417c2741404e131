/*
 * Second step of adding a credit card: it shows the channel's bank name, the number from step one
 * and the cached user's getInvnm value. It lets the user turn on a repayment reminder, pick its
 * day and post everything to create_credit. The day picker is MakeSingleChoiceActivity under
 * request code 1. A RESULT_OK under code 4 is passed back to step one and finishes this screen.
 * loadData expects step one's extras under "com.htf.mobile" and "bankAcc".
 */
package com.dradafen.mobile.ec.ui.credit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.mobile.ec.bean.CreditChannelInfo;
import com.dradafen.mobile.ec.bean.UserLoginResult;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.common.MakeSingleChoiceActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.widget.AlertDialog2;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class CreditAddStepTwoActivity extends BaseActivity implements View.OnClickListener {
    private TextView bankNameView;
    private TextView dateView;
    private TextView nameView;
    private EditText bankAccInput;
    LinearLayout dateLayout;
    /**
     * When checked, create_credit receives alertTp "1" and a day; check changes are handled by
     * DataPickerToggleListener.
     */
    CheckBox autoAlertCheckBox;
    private Button submitButton;
    /**
     * Zero-based index into dayOptions, 0 until a pick is made, and sent as index + 1, so index 0
     * becomes alertDt 1.
     */
    int selectedDayIndex;
    /**
     * Picked once per screen in initView by nextInt(8), so it is 0 to 7 inclusive, and sent
     * unchanged as "color".
     */
    private int colorIndex;
    private CreditChannelInfo channelInfo;
    private String bankAcc;
    String[] dayOptions;
    /**
     * Set true in onActivityResult when the day picker returns without RESULT_OK.
     */
    boolean dayPicked;

    @Override
    @SuppressLint({"NewApi", "Recycle"})
    public void initView() {
        setContentView(R.layout.credit_add);
        this.autoAlertCheckBox = (CheckBox) findViewById(R.id.credit_add_auto_bt);
        this.bankAccInput = (EditText) findViewById(R.id.credit_add_bankacc);
        this.bankNameView = (TextView) findViewById(R.id.credit_add_banknm);
        this.nameView = (TextView) findViewById(R.id.credit_add_name);
        this.dateView = (TextView) findViewById(R.id.credit_add_date);
        this.dateLayout = (LinearLayout) findViewById(R.id.credit_add_date_layout);
        this.submitButton = (Button) findViewById(R.id.credit_add_btn);
        this.colorIndex = new Random().nextInt(8);
        FormatUtils.addCardNumberWatcher(this.bankAccInput);
    }

    /**
     * The date row and submit button share this activity's onClick. It is called from loadData
     * after dayOptions is loaded.
     */
    private void bindListeners() {
        this.dateLayout.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.autoAlertCheckBox.setOnCheckedChangeListener(new DataPickerToggleListener(this));
    }

    private void submitCredit() {
        // Only emptiness is checked, reusing step one's empty-number message.
        if (this.bankAccInput.getText().toString().length() == 0) {
            ToastUtil.showToast(this, R.string.credit_credit_add_setp1_empty_info, Toast.LENGTH_LONG);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("bankNo", this.channelInfo.getBankNo());
        map.put("cardNbr", this.bankAccInput.getText().toString().replace(" ", ""));
        map.put("color", this.colorIndex);
        // With the reminder on, selectedDayIndex 4 sends alertTp "1" and alertDt 5. With it off,
        // alertTp is "0" and alertDt is the empty string, so alertDt is an Integer in one case and
        // a String in the other.
        if (this.autoAlertCheckBox.isChecked()) {
            map.put("alertTp", "1");
            map.put("alertDt", this.selectedDayIndex + 1);
        } else {
            map.put("alertTp", "0");
            map.put("alertDt", "");
        }
        ApiClient.httpPost(this, "services/credit/create_credit", map, true, new CreditAddCallback(this));
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.credit_add_date_layout:
                ToastUtil.closeKeyboard(this);
                // The picker gets the full option array and the current index so it can mark the
                // present choice; its answer returns under request code 1.
                Intent intent = new Intent(this, MakeSingleChoiceActivity.class);
                intent.putExtra("param_title", getString(R.string.credit_add_pick_data_title));
                intent.putExtra("param_option_array", this.dayOptions);
                intent.putExtra("param_current_index", this.selectedDayIndex);
                startActivityForResult(intent, 1);
                return;
            case R.id.credit_add_btn:
                submitCredit();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked day is read only when the result carries extras and is RESULT_OK, and the
        // returned index is used directly to look up the label in dayOptions.
        if (!(data == null || data.getExtras() == null)) {
            switch (requestCode) {
                case 1:
                    if (resultCode == RESULT_OK) {
                        this.selectedDayIndex = data.getExtras().getInt("param_current_index");
                        this.dateView.setText(this.dayOptions[this.selectedDayIndex]);
                        break;
                    }
                    break;
            }
        }
        // Day picker cancelled: switch the reminder off
        if (requestCode == 1 && resultCode != -1) {
            this.dayPicked = true;
            this.autoAlertCheckBox.setChecked(false);
            this.dateLayout.setVisibility(View.GONE);
        }
        // This data goes back unchanged to step one, which in turn finishes on RESULT_OK under its
        // code 24.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Asks whether to turn the reminder off: cancel goes to AgreeCheckListener and confirm goes to
     * ClearSelectionListener, and this method itself changes no fields.
     */
    final void showCancelAlert() {
        new AlertDialog2.AlertDialogBuilder(this).setMessage(R.string.credit_detail_notifytoggle_off_alert).setNegativeButton(R.string.public_btn_cancel, new AgreeCheckListener(this)).setPositiveButton(R.string.public_btn_sure, new ClearSelectionListener(this)).create().show();
    }

    @Override
    public void loadData() throws ApiException {
        UserLoginResult user = UserCacheDataSource.getUserInfo();
        Bundle bundle = getIntent().getExtras();
        // Requires the extras bundle and CreditChannelInfo that step one sets; without them this
        // throws before any listener is bound.
        this.channelInfo = (CreditChannelInfo) bundle.getSerializable("com.htf.mobile");
        this.bankNameView.setText(this.channelInfo.getAccoName());
        this.bankAcc = bundle.getString("bankAcc");
        // The number is shown in an editable field, so what submitCredit sends is the field's
        // current text, not bankAcc.
        this.bankAccInput.setText(this.bankAcc);
        this.nameView.setText(user.getInvnm());
        // Must be loaded before bindListeners wires the picker, since the picker and
        // onActivityResult index into it.
        this.dayOptions = getResources().getStringArray(R.array.days);
        setTitleRes(R.string.credit_add_txt_title);
        bindListeners();
    }
}
