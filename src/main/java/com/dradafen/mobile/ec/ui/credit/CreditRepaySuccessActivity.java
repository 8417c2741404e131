/*
 * Shows the repay-success screen for the card in the intent and lets the user turn a monthly
 * repayment alert on or off or change its day. selectedDayIndex is the shared state. The toggle,
 * dialog and picker paths change it and call saveAlertSetting, and ModifyCreditCallback then
 * redraws the views through syncAlertViews. loadData writes to the views that initView finds, so
 * initView has to have run first.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dradafen.mobile.ec.bean.CreditInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.common.MakeSingleChoiceActivity;
import com.dradafen.mobile.ec.widget.AlertDialog2;

import java.util.HashMap;
import java.util.Map;

public class CreditRepaySuccessActivity extends BaseActivity {
    private CreditInfo creditInfo;
    ToggleButton notifyToggle;
    private TextView selectDateText;
    private TextView promptText;
    private Button okButton;
    /**
     * -1 means no alert. Otherwise it is a zero-based index into R.array.days, so an alertDt of
     * "15" is stored as 14.
     */
    int selectedDayIndex;

    @Override
    public void initView() {
        setContentView(R.layout.activity_credit_repay_success);
        notifyToggle = (ToggleButton) findViewById(R.id.toggleNotify);
        selectDateText = (TextView)findViewById(R.id.selectDate);
        promptText = (TextView) findViewById(R.id.promptInfo);
        okButton = (Button)findViewById(R.id.okBtn);
        hideLeftButton();
    }

    @Override
    public void loadData() throws ApiException {
        // Without this extra, creditInfo stays null. Only the OK button and the title are set, and
        // the alert panes keep their layout state.
        creditInfo = (CreditInfo)getIntent().getSerializableExtra("com.htf.mobile");
        if (creditInfo != null) {
            this.selectedDayIndex = this.computeAlertIndex(creditInfo);
            this.promptText.setText(getString(R.string.credit_repay_success_prompt, new Object[]{creditInfo.getBankNm()}));
            syncAlertViews();
        }

        this.okButton.setOnClickListener(new SuccessOkClickListener(this));

        setTitleRes(R.string.credit_repay_success_title);
    }

    public void syncAlertViews() {
        // For bank number "008" with card type "3", both alert panes are hidden and no listeners
        // are attached, so the alert can't be changed here.
        if (creditInfo.getBankNo().equals("008") && creditInfo.getCardType().equals("3")) {
            findViewById(R.id.datePickerPane).setVisibility(View.GONE);
            findViewById(R.id.togglePane).setVisibility(View.GONE);
        } else {
            // setChecked runs before the listener is attached below. On the first call no listener
            // exists yet, and after a toggle tap NotifyToggleListener has removed itself, so this
            // resync does not re-enter it.
            this.notifyToggle.setChecked(this.selectedDayIndex >= 0);
            if (this.selectedDayIndex >= 0) {
                this.findViewById(R.id.datePickerPane).setVisibility(View.VISIBLE);
                // The label is filled from R.array.days at the stored index, so index 14 shows the
                // fifteenth entry.
                this.selectDateText.setText(this.getString(R.string.credit_detail_notify_date_cur, new Object[]{this.getResources().getStringArray(R.array.days)[this.selectedDayIndex]}));
            } else {
                this.findViewById(R.id.datePickerPane).setVisibility(View.GONE);
            }

            // Reattached on every sync, replacing the previous listener. This is how the toggle
            // listener comes back after it detaches itself.
            this.notifyToggle.setOnCheckedChangeListener(new NotifyToggleListener(this));
            this.selectDateText.setOnClickListener(new NotifyDateClickListener(this));
        }
    }

    private int computeAlertIndex(CreditInfo info) {
        int alertIndex = -1;

        try {
            // alertDt is one-based, so "15" gives 14. "0", null or a non-number all end at -1,
            // meaning off, since parseInt throws NumberFormatException on null too.
            alertIndex = Integer.parseInt(info.getAlertDt()) - 1;
        } catch (NumberFormatException ignored) {
            // no valid alert day: leave the alert off
        }

        return alertIndex;
    }

    /**
     * Only a positive button is set. Confirming goes through NotifyOffDialogListener and leaves
     * selectedDayIndex alone until then.
     */
    final void showNotifyOffAlert() {
        (new AlertDialog2.AlertDialogBuilder(this)).setTitle(R.string.credit_detail_notifytoggle_off_alert).setPositiveButton(R.string.public_btn_sure, new NotifyOffDialogListener(this)).create().show();
    }

    /**
     * Passes the current index, which may be -1, and the day labels. The choice returns under
     * request code 1.
     */
    final void showDayPicker() {
        Intent intent = new Intent(this, MakeSingleChoiceActivity.class);
        intent.putExtra("param_title", this.getString(R.string.credit_detail_notify_date));
        intent.putExtra("param_current_index", this.selectedDayIndex);
        intent.putExtra("param_option_array", this.getResources().getStringArray(R.array.days));
        this.startActivityForResult(intent, 1);
    }

    /**
     * The server takes a one-based day: index 14 is sent as alertDt 15 with alertTp "1". When off,
     * alertDt stays -1 with alertTp "0". color must parse as an int, or NumberFormatException is
     * thrown before any request.
     */
    final void saveAlertSetting() {
        Map params = new HashMap<String,Object>();
        params.put("id", creditInfo.getId());
        params.put("bankNo", creditInfo.getBankNo());
        params.put("cardNbr", creditInfo.getCardNbr());
        params.put("alertDt", this.selectedDayIndex);
        params.put("color", Integer.parseInt(creditInfo.getColor()));
        if(this.selectedDayIndex < 0) {
            params.put("alertTp", "0");
        } else {
            params.put("alertTp", "1");
            params.put("alertDt", this.selectedDayIndex + 1);
        }

        ApiClient.httpPost(this, "services/credit/edit_credit", params, true, new ModifyCreditCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null) {
                // A missing index falls back to 0, the first day, and is saved at once.
                this.selectedDayIndex = data.getIntExtra("param_current_index", 0);
                this.saveAlertSetting();
            } else {
                // When the picker is cancelled, the views are resynced to the unchanged index.
                // This flips the toggle back and reattaches its listener.
                this.syncAlertViews();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }
}
