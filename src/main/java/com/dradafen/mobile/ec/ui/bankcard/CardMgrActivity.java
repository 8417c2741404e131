/*
 * Bank-card management screen with a debit tab and a credit tab, switched by a RadioGroup and
 * backed by a TabHost whose tags "One" and "Two" show two ListViews. initData loads only the debit
 * list. Each tab switch reloads that tab's cards through CardMgrApiCallback or CardListCallback,
 * which receive this activity and can reach its package-visible fields. handleText is a sliding
 * indicator moved by animateTab, and indicatorOffset remembers where the last slide ended. Footer
 * buttons start the add-card screens, and their results in onActivityResult trigger reloads.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.CreditCardAdapter;
import com.dradafen.mobile.ec.bean.Card;
import com.dradafen.mobile.ec.bean.CreditInfo;
import com.dradafen.mobile.ec.bean.UserLoginResult;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.credit.CreditAddStepOneActivity;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

/**
 * 银行卡主界面
 */
@SuppressLint("HandlerLeak")
public class CardMgrActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    @Override
    @SuppressLint("InflateParams")
    public void initView() {
        setContentView(R.layout.activity_cardmgr);
        this.creditTabButton = (Button) findViewById(R.id.cardmgr_credit_bt);
        this.debitTabButton = (Button) findViewById(R.id.cardmgr_debit_bt);
        this.debitList = (ListView) findViewById(R.id.cardmgr_lv);
        this.creditList = (ListView) findViewById(R.id.creditmgr_lv);
        this.handleText = (TextView) findViewById(R.id.cardmgr_handle_tv);

        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();

        typeTab = (RadioGroup) findViewById(R.id.cardmgr_type_tab);

        tabHost.addTab(tabHost.newTabSpec("One").setIndicator("").setContent(R.id.cardmgr_lv));
        tabHost.addTab(tabHost.newTabSpec("Two").setIndicator("").setContent(R.id.creditmgr_lv));

        // The indicator width is half of the screen width minus 100 dp; for example, 1080 px at
        // density 3 gives (1080 - 300) / 2 = 390 px. Its height is the decoded takeback_handle_bar
        // bitmap's height.
        int offset = (ToastUtil.getScreenWidth(this) - (int) (ToastUtil.getDensity(this) * 100)) / 2;
        int height = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.takeback_handle_bar)
                .getHeight();
        handleText.setLayoutParams(new RelativeLayout.LayoutParams(offset, height));
        setTitleRes(R.string.cardmgr_txt_title);

        // The footers are inflated without a parent and added to the lists, so each add button
        // sits after the last card row.
        View debitFooter = getLayoutInflater().inflate(R.layout.footer_cardmgr_adddebit, null);
        View creditFooter = getLayoutInflater().inflate(R.layout.footer_cardmgr_addcredit, null);
        addDebitButton = (Button) debitFooter.findViewById(R.id.cardmgr_add_bankcard_bt);
        addCreditButton = (Button) creditFooter.findViewById(R.id.cardmgr_add_credit_bt);

        debitList.addFooterView(debitFooter);
        creditList.addFooterView(creditFooter);
        registerListeners();
    }

    /**
     * 注册监听
     */
    private void registerListeners() {
        typeTab.setOnCheckedChangeListener(this);
        addDebitButton.setOnClickListener(this);
        addCreditButton.setOnClickListener(this);
        creditTabButton.setOnClickListener(this);
        debitTabButton.setOnClickListener(this);
    }

    @Override
    public void initData() throws ApiException {

        userInfo = UserCacheDataSource.getUserInfo();

        // Only debit cards load at start; the credit list first loads when its tab is checked.
        loadDebitCards();

    }

    /**
     * 借记卡查询
     */
    private void loadDebitCards() {
        ApiClient.httpPost(this, "services/account/card", null, false, new CardMgrApiCallback(this));
    }

    /**
     * 信用卡查询
     */
    private void loadCreditCards() {
        ApiClient.httpPost(this, "services/credit/credit", null, false, new CardListCallback(this));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.cardmgr_debit_bt:
                tabHost.setCurrentTabByTag("One");
                loadDebitCards();
                // The indicator slides from its last offset back to 0, the debit position; the
                // credit case slides it to 1.
                animateTab(indicatorOffset, 0, 0);
                break;
            case R.id.cardmgr_credit_bt:
                tabHost.setCurrentTabByTag("Two");
                loadCreditCards();
                animateTab(indicatorOffset, 1, 1);
                break;

            default:
                break;
        }
    }

    /**
     * tab滑动动画
     * 
     * @param from
     * @param to
     */
    public void animateTab(float from, float to, final int position) {

        // RELATIVE_TO_SELF makes the X values fractions of handleText's width, so moving to 1
        // shifts it one full width (390 px in the example above). Y stays at 0.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, from,
                Animation.RELATIVE_TO_SELF, to, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        // fillAfter keeps the indicator at its end position, because the animation never changes
        // the view's layout position.
        animation.setFillAfter(true);
        // 动画持续时间，单位毫秒

        animation.setDuration(300);
        // 动画内容

        handleText.startAnimation(animation);

        // Stored so the next slide starts where this one ended; without it, each slide would jump
        // from 0.
        this.indicatorOffset = to;

        // The title update runs after 300 ms, equal to the animation duration, so it follows the
        // slide; position selects the tab's text.
        new Handler().postDelayed(new TitleTextUpdater(this, position), 300);

    }

    @Override
    public void onBackPressed() {
        // Coming from registration, back opens MainActivity before finishing; otherwise the screen
        // just finishes.
        if (getIntent().getBooleanExtra("param_is_from_register", false)) {

            this.startActivity(new Intent(CardMgrActivity.this, MainActivity.class));
            this.finish();

        } else {
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {

            // Debit add uses request 44 and credit add uses request 24; onActivityResult matches
            // both.
            case R.id.cardmgr_add_bankcard_bt:
                // 借记卡 添加
                startActivityForResult(new Intent(this, CardBindActivity.class), 44);
                break;
            case R.id.cardmgr_add_credit_bt:
                startActivityForResult(new Intent(CardMgrActivity.this, CreditAddStepOneActivity.class),
                        24);
                break;
            default:
                break;
        }
    }

    List<Card> cards;
    UserLoginResult userInfo;
    CreditCardAdapter adapter;
    List<CreditInfo> credits;

    private TabHost tabHost;
    private float indicatorOffset = 0.0f;

    private RadioGroup typeTab;
    TextView handleText;

    private Button debitTabButton;
    private Button creditTabButton;
    ListView debitList;
    ListView creditList;
    private Button addDebitButton;
    private Button addCreditButton;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 6:
                // Request 6 reloads debit cards on RESULT_OK or 1; any other result closes this
                // screen through closeSelf.
                if (resultCode == RESULT_OK || resultCode == 1) {
                    loadDebitCards();
                } else {
                    this.closeSelf();
                }
                break;
            case 44:
            // 借记卡 添加
                if (resultCode == RESULT_OK || resultCode == 1) {
                    loadDebitCards();
                }
                break;
            case 46:
                if (resultCode == RESULT_OK) {
                    loadDebitCards();
                }
                break;
            case 24:
                if (resultCode == RESULT_OK) {
                    loadCreditCards();
                    // After a credit card is added, a non-null result intent is started as the
                    // next screen.
                    if (data != null) {
                        this.startActivity(data);
                    }

                }
                break;
            case 25:
                // Request 25 reloads credit cards whatever the result code.
                loadCreditCards();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;

        }
    }

}
