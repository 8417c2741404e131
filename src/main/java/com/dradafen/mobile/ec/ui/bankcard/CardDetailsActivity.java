/*
 * Shows one bank card's details: holder name, bank name, masked account, logo, signing channel,
 * single and daily limits, plus a server page in a WebView. initView configures the WebView before
 * initData reads the cached user and the intent's Card, and showCardDetails then fills the views
 * and loads the page. The More button, shown only for deletable cards, leads through listener
 * classes in this package to showMoreMenu, checkCanDelete and confirmDeleteCard. Those classes can
 * reach the package-visible card and popupMenu fields. onActivityResult chains request 45 to a
 * success screen under request 4, and the return from request 4 finishes with RESULT_OK.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradafen.mobile.ec.bean.Card;
import com.dradafen.mobile.ec.bean.UserLoginResult;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.dict.FundDictionary;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.json.ApiHttpClient;
import com.dradafen.mobile.ec.json.BankLogoLoadTask;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;
import com.dradafen.mobile.ec.util.AppInfoUtil;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.ScreenUtil;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.widget.ProgressWebView;
import com.dradafen.mobile.ec.widget.AlertDialog2.AlertDialogBuilder;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * UI 银行详情
 */
public class CardDetailsActivity extends BaseActivity {

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initView() {
        setContentView(R.layout.activity_card_details);
        signWayIcon = (ImageView) findViewById(R.id.card_details_signway);
        detailsWebView = (ProgressWebView) findViewById(R.id.card_details_wv);
        // JavaScript must be on so the javascript: URL injected in onPageFinished can run. The
        // bridge is registered as "handler", the name that script calls.
        detailsWebView.getSettings().setJavaScriptEnabled(true);
        detailsWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        detailsWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        detailsWebView.addJavascriptInterface(new JsBridge(), "handler");
        detailsWebView.setWebViewClient(new PageFinishedClient());
        setTitleRes(R.string.bank_details_txt_title);

    }

    /**
     * 页面加载成功客户端
     */
    final class PageFinishedClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // The check reads the detailsWebView field, not the view argument; no script is
            // injected while that view reports itself hidden.
            if (!detailsWebView.isHidden()) {
                view.loadUrl("javascript:window.handler.processHTML(document.body.innerHTML);");
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
            // On any SSL error the load is cancelled, so the page never loads over a connection
            // that fails validation.
            handler.cancel();
        }
    }

    // 提供给JS调用的接口对象
    class JsBridge {

    }

    @Override
    public void initData() throws ApiException {
        userInfo = UserCacheDataSource.getUserInfo();
        // The Card extra must be present; showCardDetails dereferences it without a null check.
        card = (Card) this.getIntent().getSerializableExtra("com.htf.mobile");

        showCardDetails();
    }

    /**
     * 显示银行卡详情
     */
    public void showCardDetails() {

        // The More button is added only when hasDel equals Card.HASDEL_CAN, so cards that cannot
        // be deleted never reach the delete menu.
        if (Card.HASDEL_CAN.equals(card.getHasDel())) {
            setRightImageButton(R.drawable.function_more_selector, new CardDetailsClickListener(this));
        }
        TextView invnm = (TextView) findViewById(R.id.card_details_invnm);
        invnm.setText(userInfo.getInvnm());
        TextView bankNm = (TextView) findViewById(R.id.card_details_bankNm);
        bankNm.setText(card.getBankGrpName());
        ((TextView) findViewById(R.id.card_details_bankacc)).setText(card.getBankAccoDisplay());
        BankLogoLoadTask logoTask = new BankLogoLoadTask(this, ((ImageView) findViewById(R.id.card_details_logo)),
                ToastUtil.getBankIconUrl(card.getBankNo()));
        // The logo task runs with an empty parameter array. When it is an AsyncTask it is started
        // through the instrumentation wrapper's execute; otherwise it runs its own execute.
        Void[] params = new Void[0];
        if (!(logoTask instanceof AsyncTask)) {
            logoTask.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) logoTask, params);
        }
        if (!TextUtils.isEmpty(card.getSignWay())) {
            // signWay must be numeric here, or parseInt throws NumberFormatException. Values 1 to
            // 4 pick an icon and set the label, 5 hides the icon, and others change nothing.
            // Example: "2" shows the ylt icon and the payChannels text for "2".
            switch (Integer.parseInt(card.getSignWay())) {
                case 1:
                    signWayIcon.setImageResource(R.drawable.ic_payment_express_on);
                    showSignWayText();
                    break;
                case 2:
                    signWayIcon.setImageResource(R.drawable.ic_payment_ylt_on);
                    showSignWayText();
                    break;
                case 3:
                    signWayIcon.setImageResource(R.drawable.ic_payment_nb_on);
                    showSignWayText();
                    break;
                case 4:
                    signWayIcon.setImageResource(R.drawable.ic_payment_tl_on);
                    showSignWayText();
                    break;
                case 5:
                    signWayIcon.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
        // The whole signing row is hidden when signWay is empty or exactly "5", separately from
        // the icon handling in the switch above.
        if (TextUtils.isEmpty(card.getSignWay()) || "5".equals(card.getSignWay())) {
            findViewById(R.id.card_details_signway_layout).setVisibility(View.GONE);
        }
        // 单笔限额
        if (card.getSingleThreashHold() != -1) {
            ((TextView) findViewById(R.id.card_details_singleThreashHold)).setText(FormatUtils.formatAmount(card
                    .getSingleThreashHold()));
        } else {
            // A single-limit value of -1 hides its row instead of showing a formatted amount; the
            // daily limit below follows the same rule.
            findViewById(R.id.card_details_singleThreashHold_layout).setVisibility(View.GONE);
        }
        // 单日限额
        if (card.getDayThreashHold() != -1) {
            ((TextView) findViewById(R.id.card_details_dayThreashHold)).setText(FormatUtils.formatAmount(card
                    .getDayThreashHold()));
        } else {
            findViewById(R.id.card_details_dayThreashHold_layout).setVisibility(View.GONE);
        }
        // 背景色切换
        if (card.getDayThreashHold() == -1 && card.getSingleThreashHold() == -1) {
            // With both limit rows hidden, the signing row is the only item in its group, so it
            // gets the standalone group background.
            findViewById(R.id.card_details_signway_layout).setBackgroundResource(R.drawable.group_list_item_bg);
        }
        if (findViewById(R.id.card_details_signway_layout).getVisibility() == View.VISIBLE
                && card.getDayThreashHold() == -1) {
            // If the signing row is visible but the daily row is hidden, the single-limit row is
            // last in the group and takes the bottom background.
            findViewById(R.id.card_details_singleThreashHold_layout)
                    .setBackgroundResource(R.drawable.group_list_item_bottom_bg);
        }
        // If the signing row is hidden and at least one limit is missing, the remaining limit row
        // stands alone. Both rows get the standalone background, since the hidden one is not drawn
        // anyway.
        if (findViewById(R.id.card_details_signway_layout).getVisibility() == View.GONE
                && (card.getSingleThreashHold() == -1 || card.getDayThreashHold() == -1)) {
            findViewById(R.id.card_details_singleThreashHold_layout).setBackgroundResource(R.drawable.group_list_item_bg);
            findViewById(R.id.card_details_dayThreashHold_layout).setBackgroundResource(R.drawable.group_list_item_bg);
        }

        // 页面
        Map<String, Object> args = new HashMap<String, Object>();
        args.put("bankGroup", card.getBgrp());
        args.put("bankAcco", card.getBankAcco());
        args.put("bankNo", card.getBankNo());
        // The page type is always "1"; the other three arguments identify the card.
        args.put("type", "1");
        // Cookies from the shared ApiHttpClient cookie store are copied for the same URL that
        // loadUrl builds from these args below. They are copied first so the page request carries
        // them.
        ApiHttpClient.syncCookiesToWebView(this, ToastUtil.buildUrl(args, BaseDataSource.signDiffPage),
                ApiHttpClient.cookieStore);
        Map<String, String> header = new HashMap<String, String>();
        // The os header joins "android", the platform release and the os_info string resource with
        // no separators.
        header.put("os", "android" + Build.VERSION.RELEASE + getString(R.string.os_info));
        header.put("version", AppInfoUtil.getVersionName(this));
        detailsWebView.loadUrl(ToastUtil.buildUrl(args, BaseDataSource.signDiffPage), header);

    }

    private void showSignWayText() {
        // The label is set only when payChannels has an entry for this signWay; otherwise the
        // layout's text stays.
        if (FundDictionary.payChannels.get(card.getSignWay()) != null) {
            ((TextView) findViewById(R.id.card_details_signwaytxt)).setText(FundDictionary.payChannels.get(card
                    .getSignWay()));
        }
    }

    /**
     * 更多
     * 
     * @param v
     */
    @SuppressLint("InflateParams")
	void showMoreMenu(View v) {
        LayoutInflater lay = getLayoutInflater();
        View view = lay.inflate(R.layout.menu_dialog, null, false);
        ListView listView = (ListView) view.findViewById(android.R.id.list);
        List<String> list = new ArrayList<String>();
        list.add(getString(R.string.public_btn_del));
        String[] listMenu = list.toArray(new String[list.size()]);
        // 实例化一个ArrayAdapter，绑定view。
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_list_dialog, listMenu);
        // 添加adapter。
        listView.setAdapter(adapter);
        // The menu holds only the delete entry, at position 0; CardDetailsItemClickListener
        // handles the tap.
        listView.setOnItemClickListener(new CardDetailsItemClickListener(this));
        // 获取屏幕宽度
        int screenWidth = ScreenUtil.getScreenSize(this).x;
        // The popup is one third of the screen width, for example 360 px on a 1080 px screen, with
        // height fitting the list. The final true makes it focusable.
        popupMenu = new PopupWindow(view, screenWidth / 3, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupMenu.setFocusable(true);
        // 外部不可点击
        popupMenu.setOutsideTouchable(false);
        popupMenu.setBackgroundDrawable(new BitmapDrawable());
        popupMenu.setContentView(view);
        popupMenu.showAsDropDown(v, 0, 0);
    }

    /**
     * 确认删除
     */
    final void confirmDeleteCard() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        // The message shows the bank name and the last four characters of the display account, for
        // example "1234" from "6222 **** 1234". A display string shorter than four characters
        // makes substring throw.
        builder.setMessage(getString(
                R.string.bank_details_dialog_msg_delcard,
                card.getBankGrpName(),
                card.getBankAccoDisplay().substring(card.getBankAccoDisplay().length() - 4,
                        card.getBankAccoDisplay().length())));
        builder.setTitle(R.string.act_dialog_title);
        builder.setPositiveButton(R.string.public_btn_sure, new CardDetailsDeleteConfirmListener(this));
        builder.setNegativeButton(R.string.public_btn_cancel, new CardDetailsDismissListener(this));
        builder.create().show();
    }

    /**
     * 判断是否能够删除
     */
    final void checkCanDelete() {
        Map<String, Object> args = new HashMap<String, Object>();
        args.put("bankAcco", card.getBankAcco());
        args.put("bankNo", card.getBankNo());
        // The server decides whether this account can be deleted; CardDetailsApiCallback receives
        // the answer.
        ApiClient.httpPost(this, "services/account/is_can_del_bankcard", args, true, new CardDetailsApiCallback(this));
    }

    /**
     * Package-visible so the listener and callback classes in this package can read it.
     */
    Card card;
    private UserLoginResult userInfo;
    // 更多 弹出窗口
    PopupWindow popupMenu;
    // 签约方式
    private ImageView signWayIcon;
    // 详情WebView
    private ProgressWebView detailsWebView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request 45 with RESULT_OK clears the cached card list, then shows the success screen
            // under request 4. Any other result code does nothing.
            case 45:
                if (resultCode == RESULT_OK) {
                    UserCacheDataSource.clearCardCache();
                    Intent intent = new Intent(this, UserOperationSucceedActivity.class);
                    intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE,
                            getString(R.string.bank_del_success_txt_title));
                    intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT,
                            getString(R.string.bank_del_success_txt_info));
                    this.startActivityForResult(intent, 4);
                }
                break;
            // Whatever the success screen returns, this screen reports RESULT_OK and closes.
            case 4:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

}
