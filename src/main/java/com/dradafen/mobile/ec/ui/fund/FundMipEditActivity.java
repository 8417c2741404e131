/*
 * Edits an existing regular fixed-amount fund purchase plan and posts the change. initData reads
 * the plan and the held fund from the launching intent, fills the form and binds the click
 * listeners. The cycle and strategy rows open MakeSingleChoiceActivity for a result, and
 * onActivityResult stores the picks in mipCycle, cycleDayIndex and setupCode. submitModify checks
 * the entered amounts against minMipAmt, builds the request from those fields plus values carried
 * over from mipInfo, and posts it to services/fund/fund_mip_edit. The amount fields show thousands
 * separators, so every read strips commas before parsing.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.mobile.ec.bean.Card;
import com.dradafen.mobile.ec.bean.FundMipInfo;
import com.dradafen.mobile.ec.bean.HoldOwnFundInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.dict.FundDictionary;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.common.MakeSingleChoiceActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改定期定额申购.
 */
public class FundMipEditActivity extends BaseActivity implements View.OnClickListener {

    List<Card> cards = null;
    /**
     * Strategy code sent as mipsetup. "1" and "2" are the presets chosen at picker rows 0 and 1,
     * and "0" is the custom strategy at row 2. It stays "" unless initData or the strategy picker
     * sets it.
     */
    String setupCode = "";
    TextView typeText; //申购方式
    private TextView cycleText; //投资扣款日
    private TextView setupText; //定投策略
    EditText moneyEdit; //每期定投金额
    EditText icIndexEdit; //成本触发
    EditText highMipAmtEdit; //定投上限
    EditText dcrIndexEdit; //回撤触发
    EditText lowMipAmtEdit; //定投下限
    FundMipInfo mipInfo;
    private HoldOwnFundInfo fundInfo;
    /**
     * Cycle code sent as mipcycle. initData starts it from the plan, and the pickers set "MM"
     * (monthly, by day), "2W" or "WW".
     */
    private String mipCycle; //定投周期
    private String[] dayOptions; //日
    private String[] weekOptions; //周
    private String[] cycleOptions; //投资周期
    private String[] setupOptions; //定投策略
    /**
     * Zero-based index into the day or weekday list; submitModify adds 1, so the server receives a
     * one-based day.
     */
    private int cycleDayIndex; // 扣款日索引

    /**
     * Read from the held fund in initData. The plan amount must be at least this, and so must each
     * strategy bound.
     */
    double minMipAmt; //最小投资金额
    /**
     * Assigned only by submitModify for strategy plans (mipKind "1"), from the low and high
     * fields.
     */
    private double lowMipAmtValue; //低买高卖 底线
    private double highMipAmtValue; //低买高卖 上线

    @Override
    public void initViews() {
        setContentView(R.layout.fund_mip_modify);
        typeText = (TextView) findViewById(R.id.fund_mip_modify_type);
        cycleText = (TextView) findViewById(R.id.fund_mip_modify_circle);
        moneyEdit = (EditText) findViewById(R.id.fund_mip_modify_money);
        setupText = (TextView) findViewById(R.id.fund_mip_modify_setup);
        icIndexEdit = (EditText) findViewById(R.id.fund_mip_modify_icindex);
        highMipAmtEdit = (EditText) findViewById(R.id.fund_mip_modify_hmipamt);
        dcrIndexEdit = (EditText) findViewById(R.id.fund_mip_modify_dcrindex);
        lowMipAmtEdit = (EditText) findViewById(R.id.fund_mip_modify_lmipamt);

        // The watchers insert grouping commas as the user types, which is why submitModify and the
        // strategy presets remove "," before calling Double.parseDouble.
        FormatUtils.addThousandsWatcher(moneyEdit);
        FormatUtils.addThousandsWatcher(highMipAmtEdit);
        FormatUtils.addThousandsWatcher(lowMipAmtEdit);
    }

    @Override
    public void initData() throws ApiException {
        // Both extras must be present, because mipInfo and fundInfo are dereferenced right away
        // with no null check.
        mipInfo = (FundMipInfo) getIntent().getSerializableExtra("com.htf.mobile");
        fundInfo = (HoldOwnFundInfo) getIntent().getSerializableExtra("com.htf.mobile.extension");
        minMipAmt = fundInfo.getMinMipAmt();

        ((TextView) findViewById(R.id.fund_mip_modify_name)).setText(fundInfo.getFundNm());
        ((TextView) findViewById(R.id.fund_mip_modify_id)).setText(fundInfo.getFundId());
        ((TextView) findViewById(R.id.fund_mip_modify_sharetype)).setText(FundDictionary.feeTypes.get(mipInfo.getShareType()));
        loadCards();

        String s = "";
        // mipbuyday is one-based, and a value of 0 or less leaves the day suffix empty. For a
        // monthly plan ("MM") with mipbuyday "5" the label uses days[4]; any other cycle takes its
        // label from weekstrs.
        if (Integer.parseInt(mipInfo.getMipbuyday()) > 0) {
            if (mipInfo.getMipcycle().equals("MM")) {
                s = getResources().getStringArray(R.array.days)[Integer.parseInt(mipInfo.getMipbuyday()) - 1];
            } else {
                s = getResources().getStringArray(R.array.weekstrs)[Integer.parseInt(mipInfo.getMipbuyday()) - 1];
            }
        }
        cycleText.setText(FundDictionary.frequencyNames.get(mipInfo.getMipcycle()) + s);

        mipCycle = mipInfo.getMipcycle();
        // Converted to zero-based to match the picker rows. A stored day of 0 gives -1, which
        // submitModify sends back as 0.
        cycleDayIndex = Integer.parseInt(mipInfo.getMipbuyday()) - 1;
        moneyEdit.setText(FormatUtils.formatGroupedMoney(mipInfo.getMipbuyamt()));

        // mipKind "0" is a plain plan, so the strategy block is hidden and its fields stay empty.
        // Any other kind fills the strategy, both bounds and both trigger ratios from the plan.
        if ("0".equals(mipInfo.getMipKind())) {
            findViewById(R.id.fund_mip_modify_kind_mlayout).setVisibility(View.GONE);
        } else {
            setupText.setText(FundDictionary.strategyNames.get(mipInfo.getMipsetup()));
            setupCode = mipInfo.getMipsetup();
            highMipAmtEdit.setText(FormatUtils.formatGroupedMoney(mipInfo.gethMipAmt()));
            lowMipAmtEdit.setText(FormatUtils.formatGroupedMoney(mipInfo.getlMipAmt()));
            icIndexEdit.setText(FormatUtils.formatGroupedMoney(mipInfo.getIcIndex()));
            dcrIndexEdit.setText(FormatUtils.formatGroupedMoney(mipInfo.getDcrIndex()));
        }

        // Only custom strategy "0" unlocks the four strategy fields here. For other codes their
        // enabled state is left as the layout declares it.
        if ("0".equals(mipInfo.getMipsetup())) {
            icIndexEdit.setEnabled(true);
            dcrIndexEdit.setEnabled(true);
            highMipAmtEdit.setEnabled(true);
            lowMipAmtEdit.setEnabled(true);
        }

        // Listeners are bound only after the fields are filled, so the FeeRateTextWatcher on
        // moneyEdit does not see the initial setText.
        bindListeners();

        setTitleRes(R.string.fund_mip_modify_txt_title);
    }

    private void loadCards() {
        ApiClient.httpPost(this, "services/account/card", null, false, new EditCardInfoCallback(this));
    }

    private void submitModify() {
        // Strips the grouping commas, e.g. "1,000.00" becomes "1000.00".
        String money = moneyEdit.getText().toString().trim().replace(",", "");
        // Double.parseDouble rejects a lone ".", so it becomes "0.", which parses as 0.0 and is
        // then judged by the minimum check instead of throwing.
        if (".".equals(money)) {
            money = "0.";
        }
        if ("".equals(money)) {
            ToastUtil.showToast(FundMipEditActivity.this, R.string.prompt_empty_mip_amount, Toast.LENGTH_LONG);
        } else {
            // The message prints minMipAmt as a double, e.g. "100.0".
            if (Double.parseDouble(money) < minMipAmt) {
                ToastUtil.showToast(FundMipEditActivity.this, "定投金额不得少于" + minMipAmt + "(元)", Toast.LENGTH_LONG);
            } else {
                //低买高卖校验
                if ("1".equals(mipInfo.getMipKind())) {
                    // Strategy plans need both bounds, and an empty one stops submission with the
                    // minimum-amount message.
                    String highText = highMipAmtEdit.getText().toString().trim().replace(",", "");
                    String lowText = lowMipAmtEdit.getText().toString().trim().replace(",", "");
                    if (highText.isEmpty() || lowText.isEmpty()) {
                        ToastUtil.showToast(FundMipEditActivity.this, "定投金额不得少于" + minMipAmt + "(元)", Toast.LENGTH_LONG);
                        return;
                    }
                    highMipAmtValue = Double.parseDouble(highText);
                    lowMipAmtValue = Double.parseDouble(lowText);
                    // Each bound must reach minMipAmt on its own. With minMipAmt 100, a low bound
                    // of 50 is rejected even when the high bound is 5000.
                    if (this.lowMipAmtValue < minMipAmt || this.highMipAmtValue < minMipAmt) {
                        ToastUtil.showToast(FundMipEditActivity.this, "定投金额不得少于" + minMipAmt + "(元)", Toast.LENGTH_LONG);
                        return;
                    }
                    // The trigger ratios only need to be non-empty at this point; they are parsed
                    // later, when the request is built.
                    if (dcrIndexEdit.getText().toString().trim().isEmpty() || icIndexEdit.getText().toString().trim().isEmpty()) {
                        ToastUtil.showToast(FundMipEditActivity.this, "请设置低于或高于单位平均成本时的比例", Toast.LENGTH_LONG);
                        return;
                    }
                }

                //修改定期定额
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("contractNo", mipInfo.getContractNo());
                params.put("fundId", fundInfo.getFundId());
                params.put("mipcycle", mipCycle);
                // Converts back to one-based: the fifth day, index 4, is sent as 5.
                params.put("mipbuyday", cycleDayIndex + 1);
                params.put("mipbuyamt", Double.parseDouble(money));
                params.put("mipKind", mipInfo.getMipKind());
                // Strategy plans send the four values parsed again from the fields, with commas
                // stripped. Plain plans send empty strings for them. Both kinds send setupCode.
                if ("1".equals(mipInfo.getMipKind())) {// 低买高卖
                    params.put("hMipAmt", Double.parseDouble(highMipAmtEdit.getText().toString().trim().replace(",", "")));
                    params.put("lMipAmt", Double.parseDouble(lowMipAmtEdit.getText().toString().trim().replace(",", "")));
                    params.put("icIndex", Double.parseDouble(icIndexEdit.getText().toString().trim().replace(",", "")));
                    params.put("dcrIndex", Double.parseDouble(dcrIndexEdit.getText().toString().trim().replace(",", "")));
                    params.put("mipsetup", setupCode);
                } else {
                    params.put("hMipAmt", "");
                    params.put("lMipAmt", "");
                    params.put("icIndex", "");
                    params.put("dcrIndex", "");
                    params.put("mipsetup", setupCode);
                }
                // Payment source, bank and share type cannot be edited on this screen, so they are
                // sent as loaded from the plan.
                params.put("cashFrm", mipInfo.getCashFrm());
                params.put("bankNo", mipInfo.getBankNo());
                params.put("bankAcco", mipInfo.getBankAcco());
                params.put("shareType", mipInfo.getShareType());

                ApiClient.httpPost(FundMipEditActivity.this, "services/fund/fund_mip_edit", params, true, new EditDialogCallback(this));
            }

        }
    }

    private void bindListeners() {
        findViewById(R.id.fund_mip_modify_sure_bt).setOnClickListener(this);
        findViewById(R.id.fund_mip_modify_setup_layout).setOnClickListener(this);
        findViewById(R.id.fund_mip_modify_circle_layout).setOnClickListener(this);
        moneyEdit.addTextChangedListener(new FeeRateTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Every branch closes the soft keyboard first, so it does not cover the picker or a
        // validation toast.
        switch (v.getId()) {
            case R.id.fund_mip_modify_circle_layout:
                ToastUtil.closeKeyboard(FundMipEditActivity.this);
                cycleOptions = getResources().getStringArray(R.array.cricles);
                Intent intent = new Intent(FundMipEditActivity.this, MakeSingleChoiceActivity.class);
                intent.putExtra("param_title", getString(R.string.fund_mip_create_dialog_cycle));
                intent.putExtra("param_option_array", cycleOptions);
                // Request code 14 comes back to onActivityResult, which then opens a second picker
                // for the day or weekday.
                startActivityForResult(intent, 14);
                break;
            case R.id.fund_mip_modify_sure_bt:
                ToastUtil.closeKeyboard(FundMipEditActivity.this);
                submitModify();
                break;
            case R.id.fund_mip_modify_setup_layout:
                ToastUtil.closeKeyboard(FundMipEditActivity.this);
                setupOptions = getResources().getStringArray(R.array.mipsetup);
                // Maps setupCode to a picker row: "1" to 0, "2" to 1, and anything else, including
                // "" and "0", to 2. This is the reverse of the mapping in case 13 of
                // onActivityResult.
                int selectedIndex = 2;
                if ("1".equals(setupCode)) {
                    selectedIndex = 0;
                } else if ("2".equals(setupCode)) {
                    selectedIndex = 1;
                }

                Intent statre = new Intent(FundMipEditActivity.this, MakeSingleChoiceActivity.class);
                statre.putExtra("param_title", getString(R.string.fund_mip_create_dialog_setup));
                statre.putExtra("param_option_array", setupOptions);
                statre.putExtra("param_current_index", selectedIndex);
                // Unlike the cycle picker, this one is told the current row. Its result comes back
                // under request code 13.
                startActivityForResult(statre, 13);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 14 is the cycle type, 15 the monthly day, 16 and 17 the weekday for the
        // two weekly cycles, and 13 the strategy. A result is applied only with RESULT_OK and
        // non-null data, so a cancelled picker changes nothing.
        switch (requestCode) {
            case 14:
                if (resultCode == RESULT_OK && data != null) {
                    int currentIndex = data.getExtras().getInt("param_current_index");
                    switch (currentIndex) {
                        case 0:
                            // mipCycle changes only once a day is chosen. If the day picker is
                            // then cancelled, the previous cycle and day are both kept.
                            dayOptions = getResources().getStringArray(R.array.days);
                            Intent dayi = new Intent(FundMipEditActivity.this, MakeSingleChoiceActivity.class);
                            dayi.putExtra("param_title", getString(R.string.fund_mip_create_dialog_cycle));
                            dayi.putExtra("param_option_array", dayOptions);
                            startActivityForResult(dayi, 15);
                            break;
                        // Row 1 opens the weekday list under 16, whose result sets the cycle to
                        // "2W".
                        case 1:
                            weekOptions = getResources().getStringArray(R.array.weekstrs);
                            Intent wi = new Intent(FundMipEditActivity.this, MakeSingleChoiceActivity.class);
                            wi.putExtra("param_title", getString(R.string.fund_mip_create_dialog_cycle));
                            wi.putExtra("param_option_array", weekOptions);
                            startActivityForResult(wi, 16);
                            break;
                        // Row 2 opens the same weekday list under 17, whose result sets the cycle
                        // to "WW".
                        case 2:
                            weekOptions = getResources().getStringArray(R.array.weekstrs);
                            Intent ww = new Intent(FundMipEditActivity.this, MakeSingleChoiceActivity.class);
                            ww.putExtra("param_title", getString(R.string.fund_mip_create_dialog_cycle));
                            ww.putExtra("param_option_array", weekOptions);
                            startActivityForResult(ww, 17);
                        default:
                            break;
                    }
                }
                break;
            case 15:
                if (resultCode == RESULT_OK && data != null) {
                    Bundle bundle3 = data.getExtras();
                    int location = bundle3.getInt("param_current_index");
                    // The stored index is zero-based while the label shows location + 1, so row 0
                    // reads as day 1.
                    cycleDayIndex = location;
                    mipCycle = "MM";
                    cycleText.setText(getString(R.string.fund_mip_create_txt_cycle_day) + (location + 1) + getString(R.string.unit_date));
                }
                break;
            case 16:
                if (resultCode == RESULT_OK && data != null) {
                    Bundle bundle5 = data.getExtras();
                    int index = bundle5.getInt("param_current_index");
                    cycleDayIndex = index;
                    // The label shows the weekday name at the chosen index, and the same index
                    // becomes cycleDayIndex.
                    cycleText.setText(getString(R.string.fund_mip_create_txt_cycle_ww) + getResources().getStringArray(R.array.weekstrs)[index]);
                    mipCycle = "2W";
                }
                break;
            case 17:
                if (resultCode == RESULT_OK && data != null) {
                    Bundle bundle6 = data.getExtras();
                    int index = bundle6.getInt("param_current_index");
                    cycleDayIndex = index;
                    cycleText.setText(getString(R.string.fund_mip_create_txt_cycle_w) + getResources().getStringArray(R.array.weekstrs)[index]);
                    mipCycle = "WW";
                }
                break;
            case 13:
                if (resultCode == RESULT_OK && data != null) {
                    Bundle bundle6 = data.getExtras();
                    int index = bundle6.getInt("param_current_index");
                    // setupOptions was loaded when the strategy picker opened, so the returned
                    // index refers to the array that was shown.
                    setupText.setText(setupOptions[index]);
                    switch (index) {
                        // Preset "1" fixes the trigger ratios at 0.5 and 4.0 and locks all four
                        // strategy fields.
                        case 0:
                            setupCode = "1";
                            icIndexEdit.setText("0.5");
                            dcrIndexEdit.setText("4.0");
                            icIndexEdit.setEnabled(false);
                            dcrIndexEdit.setEnabled(false);
                            highMipAmtEdit.setEnabled(false);
                            lowMipAmtEdit.setEnabled(false);
                            // Bounds are derived only when an amount has been typed. An amount of
                            // 1000 at or above minMipAmt gives a high bound of 2000 and a low
                            // bound of 1000 × 0.2 = 200. With 500, the low bound would be 100,
                            // which is under 200, so it becomes "200". Below minMipAmt, both
                            // bounds become minMipAmt.
                            if (moneyEdit.getText().toString().length() > 0) {
                                double money = Double.parseDouble(moneyEdit.getText().toString().trim().replace(",", ""));
                                if (money >= minMipAmt) {
                                    highMipAmtEdit.setText(String.valueOf(FormatUtils.roundTwoDecimals(money * 2)));
                                    if (money * 0.2 >= 200) {
                                        lowMipAmtEdit.setText(String.valueOf(FormatUtils.roundTwoDecimals(money * 0.2)));
                                    } else {
                                        lowMipAmtEdit.setText("200");
                                    }
                                } else {
                                    highMipAmtEdit.setText(minMipAmt + "");
                                    lowMipAmtEdit.setText(minMipAmt + "");
                                }
                            }
                            break;
                        // Preset "2" fixes the ratios at 14.5 and 0.5 and locks the fields.
                        case 1:
                            setupCode = "2";
                            icIndexEdit.setText("14.5");
                            dcrIndexEdit.setText("0.5");
                            icIndexEdit.setEnabled(false);
                            dcrIndexEdit.setEnabled(false);
                            highMipAmtEdit.setEnabled(false);
                            lowMipAmtEdit.setEnabled(false);
                            if (moneyEdit.getText().toString().length() > 0) {
                                double money = Double.parseDouble(moneyEdit.getText().toString().trim().replace(",", ""));
                                if (money >= minMipAmt) {
                                    // Same rules as preset "1", except the high bound is 1.9 times
                                    // the amount, e.g. 1000 gives 1900. The low bound still takes
                                    // 20% with a floor of 200.
                                    highMipAmtEdit.setText(String.valueOf(FormatUtils.roundTwoDecimals(money * 1.9)));
                                    if (money * 0.2 >= 200) {
                                        lowMipAmtEdit.setText(String.valueOf(FormatUtils.roundTwoDecimals(money * 0.2)));
                                    } else {
                                        lowMipAmtEdit.setText("200");
                                    }
                                } else {
                                    highMipAmtEdit.setText(minMipAmt + "");
                                    lowMipAmtEdit.setText(minMipAmt + "");
                                }
                            }
                            break;
                        // Custom "0" clears both ratios and unlocks the fields, keeping the bound
                        // values already shown.
                        case 2:
                            setupCode = "0";
                            icIndexEdit.setText("");
                            dcrIndexEdit.setText("");
                            icIndexEdit.setEnabled(true);
                            dcrIndexEdit.setEnabled(true);
                            highMipAmtEdit.setEnabled(true);
                            lowMipAmtEdit.setEnabled(true);
                            break;
                    }
                }
                break;
            case 4:
                // Clears the cached holdings and brings MainActivity to the top on tab 2, finishing
                // this screen.
                if (resultCode == RESULT_OK) {
                    UserCacheDataSource.clearHoldingFundAssetsCache();
                    Intent main = new Intent(FundMipEditActivity.this, MainActivity.class);
                    main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    main.putExtra("param_tabid", 2);
                    startActivity(main);
                    finish();
                }
                break;
        }
    }

}
