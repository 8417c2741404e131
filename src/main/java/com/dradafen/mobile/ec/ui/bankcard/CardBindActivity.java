/*
 * Collects a bank card number, a bank channel and, for uncertified users, a name and ID number,
 * then sends a card binding request. queryBankList sends the card number for a bank list.
 * handleBankInfo turns the response, held in channelConfig, into a sorted channelList;
 * selectedIndex points into that list, and applyChannel copies the chosen channel's fields and
 * tips onto the screen. onSubmit validates the form, then either creates the card directly or, for
 * YLT and fakeBank channels, posts a confirm request. A screen launched by startChinaPay leaves a
 * result that onResume reads through b_2.a(). On success, cached card and account data are cleared
 * and a result page opens; an OK from that page closes this screen with OK.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.mobile.ec.bean.ChannelInfo;
import com.dradafen.mobile.ec.bean.UserLoginResult;
import com.dradafen.mobile.ec.bean.YLTInfo;
import com.dradafen.mobile.ec.data.LoginStatus;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.ui.login.LoginActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.RegexValidator;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.widget.AlertDialog2;
import com.dradafen.mobile.ec.widget.ClearableEditText;
import com.lanvilio.chinapay.activity.InfoMain;
import com.lanvilio.chinapay.b.a_2;
import com.lanvilio.chinapay.b.b_2;

import exocr.bankcard.EXBankCardInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CardBindActivity extends BaseActivity {

    /**
     * Set from the PARAM_FROM_CHANNEL_LIMIT extra when request 23 returns OK, and passed to the
     * success page only when non-empty.
     */
    String serialNo;
	private TextView protocolView;
    ClearableEditText phoneEdit;
    /**
     * bankNo and bankGroup are copied from the selected channel by applyChannel. bankNo goes into
     * every bind request, and selectYltChannel uses bankGroup to find a YLT channel of the same
     * group.
     */
    private String bankNo;
    private String bankGroup;
    /**
     * Mirrors the selected channel's isYlt flag. Together with fakeBank it decides whether
     * onSubmit posts a confirm request instead of calling createCard.
     */
    private boolean isYlt;
    /**
     * Refreshed from the selected channel's protocol URL on every applyChannel call.
     */
    String protocolLink;
    String protocolUrl;
    /**
     * Index into the sorted channelList, where -1 means no channel has been chosen.
     * updateSubmitState tests for -1, but onSubmit and onCardBindSuccess index with it directly,
     * so a channel must be chosen before they run.
     */
    int selectedIndex = -1;
    /**
     * Counts 2303 failures. showErrorDialog shows a one-button dialog while it is zero and also
     * offers a YLT channel switch once it is larger.
     */
    int bindFaultCount;
    /**
     * Intent extra keys. PARAM_FROM_MSG and PARAM_FROM_CHANNEL_LIMIT are read back from the
     * request 23 result.
     */
    public static String PARAM_BANK_ACCOUNT = "params_to_authcode_bankAcco";
    public static String PARAM_BANK_NO = "params_to_authcode_bankno";
    public static String PARAM_MOBILE_NO = "params_to_authcode_mobileNo";
    public static String PARAM_INV_NAME = "params_to_authcode_invNm";
    public static String PARAM_CERT_NUM = "params_to_authcode_certNum";
    /**返回的错误信息*/
    public static String PARAM_FROM_MSG = "params_from_authcode_msg";
    public static String PARAM_FROM_CHANNEL_LIMIT = "params_from_authcode_channellimitinfo";
    String yltSerialNo;

    EditText idEdit;
    EditText nameEdit;
    EditText accountEdit;
    TextView bankNameView;
	PopupWindow mobilePopup;
    /**
     * Bank list response. handleBankInfo reads isNotSupport, notSupportTip, isCredit and channel
     * from it, and remark for the chooser, so it must be non-null before that call.
     */
    JSONObject channelConfig;
    /**
     * Stays null until a supported debit card response is parsed; onSubmit treats null as a failed
     * query.
     */
    List<ChannelInfo> channelList;
    LinearLayout phoneInfoLayout;
	private UserLoginResult userLoginResult;
	/**
	 * Set by handleChannels during a refresh when a channel is flagged selected, and read on the
	 * next init run.
	 */
	boolean channelMatched;//通道匹配标志

    @Override
    protected void onResume()
    {
        super.onResume();
        // A non-empty b_2.a() value is treated as a result to handle, and it is checked on every
        // resume.
        if (b_2.a() != null && !b_2.a().equals(""))
        { // 结果不为空
            // The code runs from right after the opening tag up to the closing tag, so the text
            // must begin with <respCode>. For "<respCode>0000</respCode>..." the substring is 10
            // to 14, which gives "0000".
            String code = b_2.a().substring("<respCode>".length(), b_2.a().indexOf("</respCode>")); // 银联通结果码
            handlePayResult(b_2.a(), code); // 处理支付回调
        }
        // a_2.a() runs on every resume, whether or not a result was handled.
        a_2.a();
    }

    /**
     * 处理银联通支付结果
     */
    private void handlePayResult(String result, String code) {
        // "0000" is the only success code. The stored yltSerialNo goes to ylt_confirm, and
        // CardBindApiCallback handles the reply.
        if ("0000".equals(code)) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("serialNo", yltSerialNo);
            ApiClient.httpPost(this, "services/account/ylt_confirm", params, true, new CardBindApiCallback(this));
        } else {
            // The description is cut from just after <respDesc> up to </respDesc>. With the tag at
            // index 25 and "timeout" inside, it runs from 35 to 42 and gives "timeout".
            int descStart = result.indexOf("<respDesc>");
            String desc = result.substring("<respDesc>".length() + descStart, result.indexOf("</respDesc>"));
            // Every failure is logged to the server before either dialog is shown.
            uploadPayError(code, desc);
            // Listed codes show a formatted message that contains the code itself; any other code
            // shows the server's description text.
            if (isPayErrorCode(code)) {
                new AlertDialog2.AlertDialogBuilder(this).setTitle(R.string.act_dialog_title)
                        .setMessage(getString(R.string.cpay_dialog_errormsg, code))
                        .setNegativeButton(getString(R.string.public_btn_sure), new CardBindDismissListener(this)).create().show();
            } else {
                new AlertDialog2.AlertDialogBuilder(this).setTitle(R.string.act_dialog_title).setMessage(desc)
                        .setNegativeButton(getString(R.string.public_btn_sure), new CardBindDismissListener2(this)).create().show();
            }
        }
    }

    /**
     * 是否为需要显示错误码的支付结果码
     */
    private boolean isPayErrorCode(String code) {
        // Linear match against nine fixed codes; null or any unlisted code returns false.
        boolean matched = true;
        String[] errorCodes = { "9901", "9903", "2001", "2002", "2003", "2004", "2005", "2006", "2007" };
        for (String errorCode : errorCodes) {
            if (errorCode.equals(code)) {
                return matched;
            }
        }
        matched = false;
        return matched;
    }

    /**
     * 上报银联通错误信息
     */
    private void uploadPayError(String code, String msg) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("errorCode", code);
        params.put("errorMsg", msg);
        ApiClient.httpPostLog(this, "services/account/ylt_log", params, true, new CardBindSuccessCallback(this));
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_bind_card);

        accountEdit = (EditText) findViewById(R.id.bind_card_account);
        bankNameView = (TextView) findViewById(R.id.bind_card_bindNm);
        nameEdit = (EditText) findViewById(R.id.bind_card_username);
        idEdit = (EditText) findViewById(R.id.bind_card_id);
        phoneInfoLayout = (LinearLayout) findViewById(R.id.bind_card_phoneinfo_layout);

        phoneEdit = (ClearableEditText) findViewById(R.id.bind_card_phonenumber);
        protocolView = (TextView) findViewById(R.id.bind_card_protocol_tv);

        //卡号、手机号码分割
        FormatUtils.addCardNumberWatcher(accountEdit);
        FormatUtils.addPhoneSpacingWatcher(phoneEdit);

        String protocolText = getString(R.string.bind_card_protocol_info);
        SpannableStringBuilder style = new SpannableStringBuilder(protocolText);
        // The last 10 characters of the protocol text get the blue colour; for a 30-character
        // string the span covers 20 to 30.
        int start = protocolText.length() - 10;
        int end = protocolText.length();
        style.setSpan(new ForegroundColorSpan(Color.parseColor(getString(R.string.bindcard_blue))), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolView.setText(style);

        setTitleRes(R.string.bank_add_txt_title);
    }

    @Override
    public void initData() throws ApiException {
    	// The cached login result is kept because onSubmit later takes certified users' name and
    	// ID from it.
    	userLoginResult = UserCacheDataSource.getUserInfo();
        phoneEdit.setText(userLoginResult.getMobileNo());
        // The name and ID section is visible only when loginFlag is "T"; any other value, null
        // included, hides it.
        if ("T".equals(userLoginResult.getLoginFlag())) {
        	findViewById(R.id.bind_card_userinfo_layout).setVisibility(View.VISIBLE);
		}else {
			findViewById(R.id.bind_card_userinfo_layout).setVisibility(View.GONE);
		}

        // This runs after setText, so the prefilled phone number does not reach the phone field's
        // FormChangeWatcher.
        initListeners();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {
        // The card number field gets its own watcher, while the name, ID and phone fields each get
        // a form watcher through watchText.
        accountEdit.addTextChangedListener(new CardNumberWatcher(this));
        watchText(nameEdit);
        watchText(idEdit);
        watchText(phoneEdit);
        // The bank name view has both a click listener and a text watcher, so text set by
        // applyChannel also reaches the watcher.
        bankNameView.setOnClickListener(new ChannelRefreshClickListener(this));
        bankNameView.addTextChangedListener(new CardBindTextWatcher(this));
        phoneEdit.setOnFocusChangeListener(new PhoneNumberFocusListener(this));
        findViewById(R.id.bind_card_phonenumber_iv).setOnClickListener(new PhoneNumberNextClickListener(this));
        findViewById(R.id.bind_card_sure_bt).setOnClickListener(new CardBindSubmitClickListener(this));
        protocolView.setOnClickListener(new BindNameHintClickListener(this));
        findViewById(R.id.bind_card_problem_tv).setOnClickListener(new CardBindHelpClickListener(this));
        findViewById(R.id.bind_card_service_tv).setOnClickListener(new WxServiceClickListener(this));
        findViewById(R.id.scan).setOnClickListener(new CardScanClickListener(this));
    }

    /**
     * 监听输入内容
     */
    private void watchText(final EditText editText) {
        // Each call creates a new FormChangeWatcher bound to this activity, so no two fields share
        // one instance.
        editText.addTextChangedListener(new FormChangeWatcher(this));
    }

    /**
     * Recomputes the submit button from the current field text. It also reads selectedIndex and
     * channelList, which is why handleBankInfo calls it after a channel is chosen.
     */
    final void updateSubmitState() {
        if (LoginStatus.getInstance().isUncertified()) {
            // An uncertified user must also fill in name and ID. In both branches a selected channel
            // whose bindCardFlag is "0" keeps the button disabled, even when every field is
            // filled.
            if (!accountEdit.getText().toString().replace(" ", "").trim().isEmpty() && !bankNameView.getText().toString().trim().isEmpty() && !nameEdit.getText().toString().trim().isEmpty() && !idEdit.getText().toString().trim().isEmpty()) {
                    if (selectedIndex != -1 && channelList != null && "0".equals(channelList.get(selectedIndex).getBindCardFlag())) {
                        findViewById(R.id.bind_card_sure_bt).setEnabled(false);
                    } else {
                        findViewById(R.id.bind_card_sure_bt).setEnabled(true);
                    }

            } else {
                findViewById(R.id.bind_card_sure_bt).setEnabled(false);
            }

        }
        else if (!LoginStatus.getInstance().isUncertified()) {
            // A certified user needs only the card number and bank name.
            if (!accountEdit.getText().toString().replace(" ", "").trim().isEmpty() && !bankNameView.getText().toString().trim().isEmpty()) {
                    if (selectedIndex != -1 && channelList != null && "0".equals(channelList.get(selectedIndex).getBindCardFlag())) {
                        findViewById(R.id.bind_card_sure_bt).setEnabled(false);
                    } else {
                        findViewById(R.id.bind_card_sure_bt).setEnabled(true);
                    }
            } else {
                findViewById(R.id.bind_card_sure_bt).setEnabled(false);
            }
        }
    }

    /**
     * 刷新渠道
     */
    void queryBankList(final boolean init) {
        // The card number is sent without spaces. An init query and a refresh differ in the
        // ApiClient method and the callback class, and each callback gets the init flag.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("bankAcco", accountEdit.getText().toString().replace(" ", ""));
        if (init) {
            ApiClient.httpPost(this, "services/get_bank_list", params, true, new InitDataCallback(this, init));
        } else {
            ApiClient.httpPostLog(this, "services/get_bank_list", params, true, new RefreshDataCallback(this, init));
        }
    }

    void handleBankInfo(final boolean init) throws Exception {
            // Checks run in order: unsupported card, then credit card, then channel parsing. The
            // first two disable submit and leave channelList and selectedIndex unchanged.
            if ("Y".equals(channelConfig.getString("isNotSupport"))) {
                ToastUtil.closeKeyboard(CardBindActivity.this);
                new AlertDialog2.AlertDialogBuilder(CardBindActivity.this).setTitle(R.string.act_dialog_title).setMessage(channelConfig.getString("notSupportTip"))
                        .setPositiveButton(getString(R.string.bind_card_mobileno_btn), new DismissDialogListener(this)).setCancelable(false).create().show();
                findViewById(R.id.bind_card_sure_bt).setEnabled(false);
            }
            // 是贷记卡
            else if ("Y".equals(channelConfig.getString("isCredit"))) {
                ToastUtil.closeKeyboard(CardBindActivity.this);
                new AlertDialog2.AlertDialogBuilder(CardBindActivity.this).setMessage(R.string.bind_card_notsupport).setPositiveButton(getString(R.string.public_btn_sure), new NoOpDialogListener(this))
                        .setCancelable(false).create().show();
                findViewById(R.id.bind_card_sure_bt).setEnabled(false);
            } else {
                // Parsed channels are reordered at once, so every index set afterwards refers to
                // the sorted list.
                channelList = JsonMapper.fromJsonArray(channelConfig.getJSONArray("channel"), ChannelInfo.class);
                channelList = sortChannels();

                // A single channel is selected without a chooser: selectedIndex becomes 0 and
                // applyChannel runs. With several channels, handleChannels decides.
                if (channelList.size() == 1) {
                    selectedIndex = 0;
                    applyChannel(init);
                } else {
                    handleChannels(init);
                }
                // Runs after selection so the button reflects the new channel's bindCardFlag.
                updateSubmitState();
            }
    }

    private void handleChannels(final boolean init) throws JSONException {
        // A refresh clears the match flag, and then sets it again for any channel the server marks
        // selected "1".
        if (!init)
            channelMatched = false;
        for (int i = 0; i < channelList.size(); i++) {
            ChannelInfo channel = channelList.get(i);
            // If several channels are marked, applyChannel runs for each in turn and the last one
            // wins; marks at 1 and 3 leave selectedIndex at 3.
            if (!init && ("1").equals(channel.getSelected())) {
                selectedIndex = i;
                channelMatched = true;
                applyChannel(init);
            }
        }
        // On init, channelMatched can only be true if the last refresh set it. Otherwise the
        // chooser screen opens and returns its choice under request code 1.
        if (init && channelMatched) {
            new AlertDialog2.AlertDialogBuilder(this).setTitle(R.string.act_dialog_title).setMessage(R.string.bind_card_match)
                    .setPositiveButton(getString(R.string.public_btn_sure), new IgnoreDialogListener(this)).create().show();
        } else if (init) {
            Intent intent = new Intent(this, BankChannelActivity.class);
            Bundle bundle = new Bundle();
            // The chooser gets the server remark as footer text and the sorted list under the key
            // com.htf.mobile. The param_current_index it returns indexes that same list.
            bundle.putString("param_footer_content", channelConfig.getString("remark"));
            bundle.putSerializable("com.htf.mobile", (Serializable) channelList);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        }
    }

    final void showPopup() {
        // The popup fills the screen, takes focus, and sits over a dark background with alpha
        // 0xB0, which is 176 of 255.
        mobilePopup = new PopupWindow(createPopupView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mobilePopup.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        mobilePopup.setAnimationStyle(R.style.homeAD);
        mobilePopup.showAtLocation(findViewById(R.id.bind_card_layout), Gravity.CENTER, 0, 0);
    }

    @SuppressLint("InflateParams")
    private View createPopupView() {
        // Inflated without a parent because the PopupWindow supplies the size.
        View view = getLayoutInflater().inflate(R.layout.pop_bindcard_mobilenum, null);

        TextView mobileNoView = (TextView) view.findViewById(R.id.pop_bindcard_mobileno);
        Button submitButton = (Button) view.findViewById(R.id.pop_bindcard_btn);

        mobileNoView.setText(getString(R.string.bind_card_mobileno_number));
        submitButton.setOnClickListener(new DialogDismissClickListener(this));

        return view;
    }

    /**
     * 创建卡
     */
    private void createCard() {
        // onSubmit calls this after its own checks, so only the phone number is tested here.
        if (phoneEdit.getText().toString().trim().isEmpty()) {
            ToastUtil.showToast(this, R.string.prompt_empty_phonenumber, Toast.LENGTH_LONG);
        } else {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("bankAcco", accountEdit.getText().toString().replace(" ", "").trim());//银行账号
            params.put("bankNo", bankNo);//银行编码
            if (LoginStatus.getInstance().isUncertified()) {
                params.put("invNm", nameEdit.getText().toString().trim());
                params.put("certNum", idEdit.getText().toString().trim());
            }
            // Spaces are stripped from the phone number. Name and ID are sent only for uncertified
            // users, whereas the confirm path in onSubmit fills them from the login result.
            params.put("mobileNo", phoneEdit.getText().toString().trim().replaceAll(" ", ""));
            ApiClient.httpPost(this, "services/account/create_card", params, true, new CreateCardCallback(this));
        }

    }

    final void onSubmit() {
        // Checks stop at the first failure and show one toast: empty card, card under 16 digits,
        // no bank name, name and ID for uncertified users, then a missing channel list. For
        // example, "6222 0000 1111" strips to 12 digits and fails the length check.
        if (accountEdit.getText().toString().replace(" ", "").trim().isEmpty()) {
            ToastUtil.showToast(this, R.string.bank_add_empty_info, Toast.LENGTH_LONG);
            return;
        }
        if (accountEdit.getText().toString().replace(" ", "").trim().length() < 16) {
            ToastUtil.showToast(this, R.string.bind_card_account_hint, Toast.LENGTH_LONG);
            return;
        }
        if (bankNameView.getText().toString().trim().isEmpty()) {
            ToastUtil.showToast(this, R.string.bind_card_bindname_hint, Toast.LENGTH_LONG);
            return;
        }
        if (LoginStatus.getInstance().isUncertified()) {
            if (nameEdit.getText().toString().trim().isEmpty()) {
                ToastUtil.showToast(this, R.string.prompt_empty_invNm, Toast.LENGTH_LONG);
                return;
            }
            // The ID is checked only for uncertified users. It must be exactly 18 characters and
            // also pass the ID card pattern.
            if (idEdit.getText().toString().trim().length() != 18 || !RegexValidator.isIdCard(idEdit.getText().toString().trim())) {
                ToastUtil.showToast(this, R.string.prompt_invalid_certNum, Toast.LENGTH_LONG);
                return;
            }
        }
        if (channelList == null) {//没有查询到渠道
            ToastUtil.showToast(this, R.string.prompt_network_error, Toast.LENGTH_LONG);
            return;
        }
        // Channels that are neither YLT nor fakeBank "1" bind directly through createCard. The
        // rest send name and ID, but no phone number, to a confirm URL.
        if (!isYlt && !"1".equals(channelList.get(selectedIndex).getFakeBank())) {//不为银联通并且不为bcm标记
            createCard();
        } else {//银联通
            Map<String, Object> params = new HashMap<String, Object>();
            String confirmUrl = null;
            if (isYlt || "1".equals(channelList.get(selectedIndex).getFakeBank())) {
                params.put("bankAcco", accountEdit.getText().toString().replace(" ", "").trim());//银行账号
                params.put("bankNo", bankNo);//银行编码
                // Certified users send name and ID from the login result, because the form fields
                // are hidden for them.
                if (LoginStatus.getInstance().isUncertified()) {
                    params.put("invNm", nameEdit.getText().toString().trim());//投资人姓名
                    params.put("certNum", idEdit.getText().toString().trim());//投资人证件号
                } else {
                    params.put("invNm", userLoginResult.getInvnm());//投资人姓名
                    params.put("certNum", userLoginResult.getIdno());//投资人证件号
                }
            }
            if (isYlt) {
                confirmUrl = "services/account/union_confirm";
            }
            // This is set after the YLT URL, so a channel that is both YLT and fakeBank "1" posts
            // to bcm_create_card.
            if ("1".equals(channelList.get(selectedIndex).getFakeBank())) {
                confirmUrl = "services/account/bcm_create_card";
            }
            // BindResultCallback handles the reply for both confirm URLs.
            ApiClient.httpPost(this, confirmUrl, params, true, new BindResultCallback(this));
        }
    }

    void showErrorDialog(int code, String msg) {
        // Each code family gets its own pair of buttons, and codes 2511 to 2513 offer a login
        // button. Any unlisted code falls to the last branch, which has a help button.
        if (code == 2511 || code == 2512 || code == 2513) {
            new AlertDialog2.AlertDialogBuilder(this).setTitle(R.string.bind_card_dialog_binderror_title).setMessage(msg)
                    .setNegativeButton(getString(R.string.login_btn_login), new DismissAndRetryListener(this))
                    .setPositiveButton(getString(R.string.public_btn_cancel), new CardBindDismissListener3(this)).create().show();
        }
        else if (code == 2110) {
                new AlertDialog2.AlertDialogBuilder(this).setTitle(R.string.bind_card_dialog_bindfault_title).setMessage(msg)
                        .setNegativeButton(getString(R.string.bind_card_continue), new CancelDialogListener(this))
                        .setPositiveButton(getString(R.string.bind_card_dialog_bindfault_btn), new OpenWebHelpListener(this)).create().show();
        }
        else if (code == 2111 || code == 2112) {
                new AlertDialog2.AlertDialogBuilder(this).setTitle(R.string.bind_card_dialog_bindfault_title).setMessage(msg)
                        .setNegativeButton(getString(R.string.bind_card_mobileno_btn), new CloseDialogListener(this))
                        .setPositiveButton(getString(R.string.bind_card_dialog_bindfault_btn), new OpenBindFaultHelpListener(this)).create().show();
        }
        else if (code == 2302) {
                new AlertDialog2.AlertDialogBuilder(this).setTitle(R.string.bind_card_dialog_bindfault_title).setMessage(msg)
                        .setNegativeButton(getString(R.string.bind_card_mobileno_btn), new RetryDialogListener(this))
                        .setPositiveButton(getString(R.string.bind_card_continue), new SelectYltChannelListener(this)).create().show();
        }
        else if (code == 2303) {
            // The first 2303 shows only one button and bumps the counter; later ones also offer a
            // YLT switch. The request 23 path bumps the counter before calling, so it goes
            // straight to the second dialog: 0 becomes 1, and 1 is not 0.
            if (bindFaultCount == 0) {
                bindFaultCount++;
                new AlertDialog2.AlertDialogBuilder(this).setTitle(R.string.bind_card_dialog_bindfault_title).setMessage(msg)
                        .setNegativeButton(getString(R.string.bind_card_mobileno_btn), new HideDialogListener(this)).create().show();
            } else {
                new AlertDialog2.AlertDialogBuilder(this).setTitle(R.string.bind_card_dialog_bindfault_title).setMessage(msg)
                        .setNegativeButton(getString(R.string.bind_card_mobileno_btn), new ReloadDialogListener(this))
                        .setPositiveButton(getString(R.string.bind_card_continue), new SelectYltChannelListener(this)).create().show();
            }
        } else {
            new AlertDialog2.AlertDialogBuilder(this).setTitle(R.string.bind_card_dialog_binderror_title).setMessage(msg)
                    .setNegativeButton(getString(R.string.bind_card_mobileno_btn), new CardBindCancelListener(this))
                    .setPositiveButton(getString(R.string.option_trade_notification_alert_help), new CardBindHelpDialogListener(this)).create().show();
        }
    }

    /**
     * 是否为已知的绑卡错误码
     */
    boolean isKnownErrorCode(int code) {
        boolean known = false;
        // Eleven codes. 9999, 4001 and 4002 count as known here but fall into showErrorDialog's
        // last branch, and anything else returns false.
        int[] knownCode = { 9999, 4001, 4002, 2511, 2512, 2513, 2110, 2111, 2112, 2302, 2303 };
        for (int i : knownCode) {
            if (i == code) {
                known = true;
                break;
            }
        }

        return known;
    }

    /**
     * 将选中的渠道项改为银联通
     */
    final void selectYltChannel() {
        // With no list or only one channel there is nothing to switch to, so the method returns
        // without changes.
        if (channelList == null || channelList.size() <= 1) {
            return;
        }
        for (int i = 0; i < channelList.size(); i++) {
            // Picks the first YLT channel in the current bankGroup and applies it as a non-init
            // selection, so no match dialog appears. If none matches, the selection stays as it
            // was.
            if (channelList.get(i).getBgrp().equals(bankGroup) && channelList.get(i).isYlt()) {
                isYlt = channelList.get(i).isYlt();
                selectedIndex = i;
                applyChannel(false);
                break;
            }
        }
    }

    /**
     * 启动银联通
     */
    void startChinaPay(YLTInfo yltResult) {
        // b_2.a is given the app's UI package before launch, and onResume reads b_2.a() when this
        // screen comes back.
        b_2.a("com.dradafen.mobile.ec.ui");
        final String oridInfo = BaseDataSource.isProduction ? "PRODUCT" : "TEST"; // 是否正式
        final Intent intent = new Intent(this, InfoMain.class);
        // The request is one XML string built by concatenating the YLTInfo fields in the order
        // merchantId, merchantOrderId, merchantOrderTime, orderKey and sign, and it is passed as
        // the xml extra.
        final String codeInfo = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" + "<CpPay application=\"LunchPay.Req\">" + "<env>" + oridInfo + "</env>" + "<merchantId>"
                + yltResult.getMerchantId() + "</merchantId>" + "<merchantOrderId>" + yltResult.getMerchantOrderId() + "</merchantOrderId>" + "<merchantOrderTime>"
                + yltResult.getMerchantOrderTime() + "</merchantOrderTime>" + "<orderKey>" + yltResult.getOrderKey() + "</orderKey>" + "<sign>" + yltResult.getSign()
                + "</sign>" + "</CpPay>";
        intent.putExtra("xml", codeInfo);
        startActivity(intent);
    }

    /**
     * 绑卡成功
     */
    final void onCardBindSuccess() {
        // Card and account caches are cleared before the success page opens. The bound card count
        // is bumped and the user is marked certified.
        clearSession();

        Intent intent = new Intent(this, UserOperationSucceedActivity.class);
        // Title and content use the same string resource.
        intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE, getString(R.string.bank_add_successed_txt_title));
        intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT, getString(R.string.bank_add_successed_txt_title));
        if (!TextUtils.isEmpty(serialNo)) {
            intent.putExtra(UserOperationSucceedActivity.EXTRA_MSG, serialNo);
        }

        // The result page URL carries the selected channel's bank group and bank number, the
        // stripped card number and type "0". ToastUtil.buildUrl builds it against
        // BaseDataSource.signDiffPage.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("bankGroup", channelList.get(selectedIndex).getBgrp());
        params.put("bankAcco", accountEdit.getText().toString().replace(" ", "").trim());
        params.put("bankNo", channelList.get(selectedIndex).getBankNo());
        params.put("type", "0");

        intent.putExtra(UserOperationSucceedActivity.EXTRA_URL, ToastUtil.buildUrl(params, BaseDataSource.signDiffPage));
        // Under request 4, an OK from the result page makes this screen finish with OK as well.
        startActivityForResult(intent, 4);
    }

    /**
     * 清除用户缓存信息
     */
    private void clearSession() {
        // Also used when request 6 returns 1, so the caches are cleared and the user is marked
        // certified even though no success page opens.
        UserCacheDataSource.clearCardCache();
        UserCacheDataSource.clearAccountCache();
        ApiClient.bankCardCount++;
        LoginStatus.getInstance().setUncertified(false);

    }

    @Override
    public void logout() {
        // After the session is cleared, login opens under request 2; an OK there reruns initData
        // to refill the phone field and the info section.
        clearUserSession();

        // 转登录
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request 1 is the channel chooser, and the index it returns refers to the sorted
            // channelList.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    selectedIndex = data.getExtras().getInt("param_current_index");
                    applyChannel(false);
                }
                break;
            // Request 2 is login; a failure to reload the cached user is only printed.
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        initData();
                    } catch (ApiException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 4:
            {
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            }
            // Request 6: OK completes the bind, while result code 1 clears caches and closes this
            // screen with code 1 for its caller.
            case 6:
                if (resultCode == RESULT_OK) {
                    onCardBindSuccess();
                } else if (resultCode == 1) {
                    clearSession();
                    setResult(1);
                    finish();
                }
                break;
            // Request 23: OK stores the returned extra as serialNo before the success step; result
            // 1 counts a fault and shows the 2303 dialog with the returned message.
            case 23:
                if (resultCode == Activity.RESULT_OK) {
                    serialNo = data.getStringExtra(PARAM_FROM_CHANNEL_LIMIT);
                    onCardBindSuccess();
                } else if (resultCode == 1) {
                    bindFaultCount++;
                    showErrorDialog(2303, data.getStringExtra(PARAM_FROM_MSG));
                }
                break;
            case 431:
	        	// Handled only when the result carries a parcelable under
	        	// exocr.bankcard.scanResult. A non-null d value from it replaces the card number
	        	// text, which also reaches the card number watcher.
	        	if (data != null && data.hasExtra("exocr.bankcard.scanResult")) {
	    			// 获取结果
	    			EXBankCardInfo info = data.getParcelableExtra("exocr.bankcard.scanResult");
	    			// 取银行卡号
	    			String cardNum = info.d;
	    			if (cardNum != null) {
	    				// 设置银行卡号
	    				accountEdit.setText(cardNum);
	    			}
	    		}
				break;
            // Any other request code goes to the base class.
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 填充选中渠道的相关信息：银行编码、银行名称、手机号区域、提示信息、渠道备注
     */
    void applyChannel(final boolean init) {

        // With an empty or null list nothing changes; otherwise selectedIndex must be a valid
        // index.
        if (channelList == null || channelList.size() <= 0) {
            return;
        }

        // The copied fields are what onSubmit, createCard and selectYltChannel read later.
        protocolLink = channelList.get(selectedIndex).getProtocolUrl();
        bankNo = channelList.get(selectedIndex).getBankNo();
        bankGroup = channelList.get(selectedIndex).getBgrp();
        // 银行名称
        bankNameView.setText(channelList.get(selectedIndex).getBankGrpName() + "\t\t储蓄卡");
        // 该渠道是否银联通
        isYlt = channelList.get(selectedIndex).isYlt();


        // 是否为银联通渠道
        if (channelList.get(selectedIndex).isYlt() || "1".equals(channelList.get(selectedIndex).getFakeBank())) {
            // YLT and fakeBank "1" channels hide the phone section, which matches onSubmit sending
            // no phone number for them.
            phoneInfoLayout.setAnimation(AnimationUtils.loadAnimation(CardBindActivity.this, R.anim.fade_out));
            phoneInfoLayout.setVisibility(View.GONE);
        } else {
            phoneInfoLayout.setAnimation(AnimationUtils.loadAnimation(CardBindActivity.this, R.anim.fade_in));
            phoneInfoLayout.setVisibility(View.VISIBLE);
        }

        // 有银行提示信息时直接显示
        if (!TextUtils.isEmpty(channelList.get(selectedIndex).getBankTip())) {
            // A bank tip shows as plain text without the more button; the tip text with the more
            // button appears only when there is no bank tip.
            findViewById(R.id.bind_card_opening_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.bind_card_opening_btn).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.bind_card_opening_tv)).setText(channelList.get(selectedIndex).getBankTip());
        }
        else {
            // 银行没有提示信息，不显示提示内容
            if (TextUtils.isEmpty(channelList.get(selectedIndex).getTip()) && TextUtils.isEmpty(channelList.get(selectedIndex).getBankTip())) {
                findViewById(R.id.bind_card_opening_layout).setVisibility(View.GONE);
            } else {
                // 显示提示内容并显示更多按钮
                findViewById(R.id.bind_card_opening_layout).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.bind_card_opening_tv)).setText(channelList.get(selectedIndex).getTip());
                findViewById(R.id.bind_card_opening_btn).setVisibility(View.VISIBLE);
                findViewById(R.id.bind_card_opening_btn).setOnClickListener(new CardBindOpeningClickListener(this));
            }
        }
        // 渠道不可选 显示remark
        if ("0".equals(channelList.get(selectedIndex).getBindCardFlag()) && !TextUtils.isEmpty(channelList.get(selectedIndex).getBindCardRemark())) {
            ((TextView) findViewById(R.id.bind_card_channelremark)).setText(channelList.get(selectedIndex).getBindCardRemark());
            findViewById(R.id.bind_card_channelremark).setVisibility(View.VISIBLE);
        } else {
            // This branch also covers flag "0" channels with an empty remark, so those get the
            // init dialog too.
            findViewById(R.id.bind_card_channelremark).setVisibility(View.GONE);
            // 初始化时
            if (init) {
                new AlertDialog2.AlertDialogBuilder(this).setTitle(R.string.act_dialog_title).setMessage(R.string.bind_card_match)
                        .setPositiveButton(getString(R.string.public_btn_sure), new CardBindEmptyDialogListener(this)).create().show();
            }
        }
    }

    /**
     * 排序：不可绑定的渠道（bindCardFlag 为 "0"）置于尾部
     */
    private List<ChannelInfo> sortChannels() {
        // The order inside each group is kept.
        List<ChannelInfo> bindable = new ArrayList<ChannelInfo>();
        // A stable split; for example, flags A=0, B=1, C=0 and D=1 give B, D, A, C.
        List<ChannelInfo> unbindable = new ArrayList<ChannelInfo>();

        for (ChannelInfo channel : channelList) {
            if ("0".equals(channel.getBindCardFlag())) {
                unbindable.add(channel);
            } else {
                bindable.add(channel);
            }
        }
        // Null or any other flag counts as bindable. A new list is returned, which the caller
        // assigns to channelList.
        bindable.addAll(unbindable);

        return bindable;
    }
}
