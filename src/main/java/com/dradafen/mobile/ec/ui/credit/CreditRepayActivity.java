/*
 * Repays a credit card from the user's account: the screen shows the holder, bank, card number,
 * logo and repayment limit, takes an amount and posts the repayment request. loadData only starts
 * a chain of server posts; each reply goes to one of the callback classes named in the posts.
 * queryCreditLimit and loadCreditFromUri pass the account data on to the next reply.
 * fillCreditInfo needs creditInfo set, and it is the only place the click listeners are bound, so
 * the buttons do nothing before it runs. repayAmount and maxAmount are not assigned by the methods
 * here; submitRepay only compares them.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.bean.CreditInfo;
import com.dradafen.mobile.ec.bean.RepayInfo;
import com.dradafen.mobile.ec.bean.UserLoginResult;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.json.BankLogoLoadTask;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.Map;

/**
 * 信用卡还款
 */
public class CreditRepayActivity extends BaseActivity implements View.OnClickListener {

    /** 确认按钮 */
    private Button confirmButton;

    /** 账单查询 */
    private Button searchButton;

    /** 信用卡LOGO */
    private ImageView bankLogo;

    /** 投资人姓名 */
    private TextView invName;

    TextView balance;

    /** 银行名称 */
    private TextView bankName;

    /** 信用卡号 */
    private TextView cardNumber;

    /** 当期账单金额 */
    private TextView amountText;

    /** 还款限额 */
    private TextView limitText;

    /** 单笔还款金额 */
    EditText amountInput;

    boolean flag;

    // 用户的某张信用卡信息
    CreditInfo creditInfo;

    /** 单笔还款金额 */
    double repayAmount;

    /** 信用卡可还款的最大金额 */
    double maxAmount;

    /** 信用卡信息布局 */
    RelativeLayout infoLayout;

    @Override
    public void initViews() {

        setContentView(R.layout.credit_repay);

        infoLayout = (RelativeLayout) findViewById(R.id.credit_repay_info_layout);
        confirmButton = (Button) findViewById(R.id.credit_repay_sure_bt);
        searchButton = (Button) findViewById(R.id.credit_repay_search_bt);

        bankLogo = (ImageView) findViewById(R.id.credit_repay_iv);
        balance = (TextView) findViewById(R.id.credit_repay_xjb_balance);
        invName = (TextView) findViewById(R.id.credit_repay_user);
        bankName = (TextView) findViewById(R.id.credit_repay_banknm);
        cardNumber = (TextView) findViewById(R.id.credit_repay_bankacc);
        amountInput = (EditText) findViewById(R.id.credit_repay_money);

        amountText = (TextView) findViewById(R.id.credit_repay_curAmt);
        limitText = (TextView) findViewById(R.id.credit_repay_limit);
        // setFlags replaces the whole flag set, so anti-aliasing is switched on again right after
        // the underline is set.
        limitText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        limitText.getPaint().setAntiAlias(true);

        // 当输入的金额改变时
        watchAmount(amountInput);
        // 设置标题
        setTitleRes(R.string.credit_repay_txt_title);
    }

    @Override
    public void loadData() throws ApiException {

        // 获取用户信息
        final UserLoginResult user = UserCacheDataSource.getUserInfo();
        // 获取账户类型和余额
        queryAccount(user);
    }

    private void queryAccount(final UserLoginResult account) {
        final String url = "services/account/account";
        // Posts with no parameters. RepayBalanceCallback receives both the reply and the cached
        // user, for use in later steps.
        ApiClient.httpPost(CreditRepayActivity.this, url, null, false, new RepayBalanceCallback(this, account));
    }

    void queryCreditLimit(final UserLoginResult account, final AccountInfo info) {
        final String url = "services/credit/query_credit_limit";
        // The account info and the user are handed on to RepayInfoCallback with the limit reply.
        ApiClient.httpPost(CreditRepayActivity.this, url, null, false, new RepayInfoCallback(this, info, account));
    }

    /**
     * Builds a partial card from the URI query parameters id, cnbr and bankNo, and copies amt into
     * the amount box. getQueryParameter gives null for any of them that is absent.
     */
    void loadCreditFromUri(final AccountInfo info, final UserLoginResult user, final double repayBalance, final Uri uri) {
        final String id = uri.getQueryParameter("id");
        final String cnbr = uri.getQueryParameter("cnbr");
        final String bankNo = uri.getQueryParameter("bankNo");

        final CreditInfo credit = new CreditInfo();
        credit.setId(id);
        credit.setCardNbr(cnbr);
        credit.setBankNo(bankNo);

        // Setting the text fires the AmountTextWatcher added in initViews, just as typing would.
        amountInput.setText(uri.getQueryParameter("amt"));

        final String url = "services/credit/credit";
        // The post sends no parameters; RepayCardCallback receives the card number, the partial
        // card, the account info, the user and the balance.
        ApiClient.httpPost(this, url, null, false, new RepayCardCallback(this, cnbr, credit, info, user, repayBalance));
    }

    // 设置信用卡信息
    void fillCreditInfo(final boolean hasSubAcount, final AccountInfo info, final UserLoginResult result, final double repayStmpAmt) {
        // 签约用户的名字
        invName.setText(result.getInvnm());

        // 银行名称
        if (!TextUtils.isEmpty(creditInfo.getBankNm())) {
            // An empty bank name leaves the layout's own text in place.
            bankName.setText(creditInfo.getBankNm());
        }
        // 信用卡号
        if (hasSubAcount) {
            cardNumber.setText(creditInfo.getCardDisplay());
        } else {
            cardNumber.setText(FormatUtils.maskAllButLastFour(creditInfo.getCardNbr()));
        }

        // Unlike the other credit screens, this logo address comes from getBankIconUrl.
        final String bankLogoUrl = ToastUtil.getBankIconUrl(creditInfo.getBankNo());
        final BankLogoLoadTask loadBankLogoTask = new BankLogoLoadTask(this, bankLogo, bankLogoUrl);
        // 经 NBS 监测执行异步任务
        final Void[] taskParams = new Void[0];
        if (!(loadBankLogoTask instanceof AsyncTask)) {
            loadBankLogoTask.execute(taskParams);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) loadBankLogoTask, taskParams);
        }

        // 当期账单金额
        if ("008".equals(creditInfo.getBankNo()) && "3".equals(creditInfo.getCardType())) {
            final RepayInfo repayInfo = creditInfo.getRepayInfo();
            if (repayInfo != null) {
                amountText.setText(getString(R.string.credit_repay_curamt, FormatUtils.formatGroupedMoney(repayInfo.getCurAmt()))
                        + "," + getString(R.string.credit_repay_limitrepayAmt, FormatUtils.formatGroupedMoney(repayStmpAmt)));
            }
            // For bank 008 with card type 3, the line shows the current bill followed by the
            // limit, and the bill query button is hidden; other cards show only the limit.
            searchButton.setVisibility(View.GONE);
        } else {
            amountText.setText(getString(R.string.credit_repay_limitrepayAmt, FormatUtils.formatGroupedMoney(repayStmpAmt)));
        }
        bindListeners();
    }

    // 设置点击事件
    private void bindListeners() {
        // The confirm button and the info block go to onClick, while the search button and the
        // limit link have their own listeners.
        confirmButton.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        searchButton.setOnClickListener(new RepayClickListener(this));
        limitText.setOnClickListener(new RepayLimitLinkListener(this));
    }

    // 提交还款申请
    private void submitRepay() {
        // Checks run in order: blank input first, then an amount above the maximum. With maxAmount
        // 500, a repayAmount of 600 shows the not-enough toast, but exactly 500 is posted.
        if (amountInput.getText().toString().trim().length() == 0) {
            ToastUtil.showToast(this, R.string.credit_repay_empty_amt, Toast.LENGTH_LONG);
        } else if (repayAmount > maxAmount) {
            ToastUtil.showToast(this, getString(R.string.credit_repay_txt_notenough_amt), Toast.LENGTH_LONG);
        } else {
            final Map<String, Object> params = new HashMap<String, Object>();
            params.put("id", creditInfo.getId());
            params.put("cardNbr", creditInfo.getCardNbr());
            params.put("cardBankNo", creditInfo.getBankNo());
            params.put("bankNo", "");
            params.put("bankAcco", "");
            params.put("subAmt", 0);
            // repayAmount is sent as a double; RepayRequestCallback handles the reply.
            params.put("repayAmt", repayAmount);
            ApiClient.httpPost(this, "services/credit/credit_repay", params, true, new RepayRequestCallback(this));
        }
    }

    // 发短信
    void sendSms(final String phoneNo, final String content) {
        // Opens a messaging app addressed to phoneNo with the text prefilled. If no app handles
        // smsto, the exception is caught and nothing happens.
        final Uri smsToUri = Uri.parse("smsto:" + phoneNo);
        final Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", content);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有可发短信的应用
        }
    }

    @Override
    public void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId())
        {
            case R.id.credit_repay_info_layout:
                // Opens the card details screen, passing the card under the "com.htf.mobile" key
                // that CreditDetailsActivity.loadData reads.
                final Intent intent = new Intent(this, CreditDetailsActivity.class);
                final Bundle bundle = new Bundle();
                bundle.putSerializable("com.htf.mobile", creditInfo);
                intent.putExtras(bundle);
                intent.putExtra("flag", false);
                startActivity(intent);
                break;
            case R.id.credit_repay_sure_bt:
                // The keyboard is closed before the checks, so their toasts are not hidden behind
                // it.
                ToastUtil.closeKeyboard(this);
                submitRepay();
                break;
            default:
                break;
        }
    }

    // 验证用户输入的金额
    private void watchAmount(final EditText editText) {

        // The watcher gets both this activity and the field it watches.
        TextWatcher textWatcher = new AmountTextWatcher(this, editText);

        editText.addTextChangedListener(textWatcher);
    }

    void showBillPopup(final View v) {
        final View popupView = getLayoutInflater().inflate(R.layout.popup_bill_query, null, false);
        final PopupWindow menuPopup = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        // Each popup button's listener is given the popup window itself.
        popupView.findViewById(R.id.sms).setOnClickListener(new SmsSendClickListener(this, menuPopup));
        ((ImageButton) popupView.findViewById(R.id.tel)).setOnClickListener(new CallPhoneClickListener(this, menuPopup));

        menuPopup.setFocusable(true);
        menuPopup.setOutsideTouchable(false);
        menuPopup.setBackgroundDrawable(new BitmapDrawable());
        // 设置布局
        menuPopup.setContentView(popupView);
        final View contentView = menuPopup.getContentView();
        // Measuring with zero specs, which means unspecified, gives the content's natural width
        // before it is shown. The popup is then shifted left by a fifth of that width: a 300 px
        // wide popup opens 60 px left of the anchor.
        contentView.measure(0, 0);
        // 显示
        menuPopup.showAsDropDown(v, -contentView.getMeasuredWidth() / 5, 0);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 finishes this screen whatever the result; request code 6 closes it only
        // when cancelled.
        if (requestCode == 4) {
            finish();
        } else if (requestCode == 6 && resultCode == Activity.RESULT_CANCELED) {
            closeSelf();
        }
    }
}
