/*
 * Shows one credit card passed in through the intent and lets the user change its bill reminder or
 * delete it. initViews must run first, because loadData writes into the header views it creates;
 * loadData then reads the card, fills the header, sets alertDay and builds the option list.
 * alertDay is the state the methods share: -1 means the reminder is off, and any other value is a
 * zero-based index into the days array. buildOptionList, saveCredit and pickNotifyDate all read
 * alertDay, and onActivityResult writes it. Taps and server replies go to the listener and
 * callback classes created here, each given this activity.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.OptionListAdapter;
import com.dradafen.mobile.ec.bean.CreditInfo;
import com.dradafen.mobile.ec.bean.OptionBean;
import com.dradafen.mobile.ec.bean.OptionBean.OptionBeanBuilder;
import com.dradafen.mobile.ec.bean.RepayInfo;
import com.dradafen.mobile.ec.bean.UserLoginResult;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.json.BankLogoLoadTask;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.common.MakeSingleChoiceActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.ScreenUtil;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.dradafen.mobile.ec.widget.AlertDialog2;
import com.dradafen.mobile.ec.widget.AlertDialog2.AlertDialogBuilder;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 信用卡详情
 */
public class CreditDetailsActivity extends BaseActivity {

    /**
     * 账单日提醒天数
     */
    int alertDay;

    /**
     * 主题
     */
    private int color;

    /**
     * 信用卡信息
     */
    CreditInfo creditInfo;
    /**
     * 投资人姓名
     */
    private TextView invName;
    /**
     * 银行卡名称
     */
    private TextView cardName;

    /**
     * 银行卡号码
     */
    private TextView cardNumber;

    /**
     * 银行logo
     */
    private ImageView bankLogo;

    /**
     * Replaced by a new window on each showMenu call; package-visible, so other classes of this
     * package can reach the open menu.
     */
    PopupWindow menuPopup;

    private ListView listView;
    private View headerView;

    /**
     * Builds the list with the card header above it. The rows themselves are added later by
     * buildOptionList.
     */
    @Override
    public void initViews() {
        setContentView(R.layout.activity_option);
        listView = (ListView) findViewById(android.R.id.list);
        // Inflated with no parent, so it only joins the screen when it is added as a list header
        // below.
        headerView = getLayoutInflater().inflate(R.layout.header_list_bankcard_info, null);
        // 投资人姓名
        invName = (TextView) headerView.findViewById(R.id.cardmgr_style_invnm);
        cardName = (TextView) headerView.findViewById(R.id.cardmgr_style_name);
        cardNumber = (TextView) headerView.findViewById(R.id.cardmgr_style_number);
        // 银行logo
        bankLogo = (ImageView) headerView.findViewById(R.id.cardmgr_style_tay_iv);

        // The header is added before any adapter is set, and buildOptionList sets the adapter
        // later, so the card header always sits above the first option row.
        listView.addHeaderView(headerView);
        listView.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.padding_page), 0, 0);
    }

    /**
     * Turns the card's stored reminder day into a zero-based index: an alertDt of "5" gives 4. A
     * value that is not an integer, including null, makes parseInt throw NumberFormatException and
     * gives -1, which the class reads as the reminder being off; an alertDt of "0" also gives -1.
     */
    private int parseAlertDay(CreditInfo credit) {
        int alertDay = -1;
        try {
            alertDay = Integer.parseInt(credit.getAlertDt()) - 1;
        } catch (final NumberFormatException e) {
            // ignore
        }
        return alertDay;
    }

    /**
     * Rebuilds the whole adapter from creditInfo and alertDay, so it must run again after either
     * changes. For bank 008 with card type 3, the first section holds payment history (tag 2),
     * bill query (tag 1) and repay now (tag 6, with the current bill amount when repay info
     * exists), and the second section stays empty. For any other card, the first section holds
     * only repay now, and the second holds the reminder switch (tag 5) plus, when alertDay is 0 or
     * more, the reminder date (tag 3).
     */
    final void buildOptionList() {
        final List<List<OptionBean>> section = new ArrayList<List<OptionBean>>();
        final List<OptionBean> card = new ArrayList<OptionBean>();
        if (creditInfo.getBankNo().equals("008") && creditInfo.getCardType().equals("3")) {
            card.add(new OptionBeanBuilder().setTitle(getString(R.string.credit_detail_pay_history_query)).setChevron(true)
                    .setTag(2).create());
            card.add(new OptionBeanBuilder().setTitle(getString(R.string.credit_detail_bill_query)).setChevron(true).setTag(1)
                    .create());
        }

        // The repay row's builder is kept in a variable so that the bill amount can be added only
        // when the card and repay info allow it.
        final OptionBeanBuilder builder = new OptionBeanBuilder();
        builder.setTitle(getString(R.string.credit_detail_repay_now)).setTag(6).setChevron(true);

		// bankNo 为 008 且 cardType 为 3 时显示账单金额
        if (creditInfo.getBankNo().equals("008") && creditInfo.getCardType().equals("3")) {
            final RepayInfo repayInfo = creditInfo.getRepayInfo();
            if (repayInfo != null) {
                builder.setContent(getString(R.string.credit_detail_bill_amount,
                        FormatUtils.formatGroupedMoney(repayInfo.getCurAmt())));
            }
        }

        card.add(builder.create());
        section.add(card);

        final List<OptionBean> notify = new ArrayList<OptionBean>();
        // This is the exact opposite of the bank 008 and card type 3 test above, so each card gets
        // either the query rows or the reminder rows, never both.
        if (!creditInfo.getBankNo().equals("008") || !creditInfo.getCardType().equals("3")) {
            notify.add(new OptionBeanBuilder()
                    .setTitle(getString(R.string.credit_detail_notifytoggle))
                    .setChevron(true)
                    .setArrowDrawable(
                            getResources().getDrawable(alertDay >= 0 ? R.drawable.function_switch_on : R.drawable.function_switch_off))
                    .setTag(5).create());

            if (alertDay >= 0) {
                notify.add(new OptionBeanBuilder()
                        .setTitle(getString(R.string.credit_detail_notify_date))
                        .setContent(
                                getString(R.string.credit_detail_notify_date_cur, getResources().getStringArray(R.array.days)[alertDay]))
                        .setChevron(true).setTag(3).create());
            }
        }
        // The reminder section is added even when it is empty, so there are always two sections.
        section.add(notify);

        final OptionListAdapter adapter = new OptionListAdapter(this, section);
        adapter.setListener(new DetailsOptionListener(this));
        listView.setAdapter(adapter);
    }

    final void loadAccount() {
        final String url = "services/account/account";
        // Posts to the account service with no parameters, and AccountCheckCallback2 handles the
        // reply.
        ApiClient.httpPost(this, url, null, false, new AccountCheckCallback2(this));
    }

    /** 保存账单提醒设置和颜色 */
    final void saveCredit() {
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", creditInfo.getId());
        params.put("bankNo", creditInfo.getBankNo());
        params.put("cardNbr", creditInfo.getCardNbr());
        params.put("color", color);
        // alertDay is sent back one-based, the inverse of parseAlertDay: index 4 goes out as
        // alertDt 5. When the reminder is off, alertDt is left out and only alertTp "0" is sent.
        if (alertDay >= 0) {
            params.put("alertTp", "1");// 账单提醒设置：0、不提醒，1、提醒
            params.put("alertDt", alertDay + 1);// 账单日
        } else {
            params.put("alertTp", "0");// 账单提醒设置：0、不提醒，1、提醒
        }

        final String url = "services/credit/edit_credit";
        // The reply goes to ModifyInfoCallback; this method does not rebuild the list itself.
        ApiClient.httpPost(this, url, params, true, new ModifyInfoCallback(this));
    }

    /**
     * Identifies the card to remove by its id, card number and bank number; FinishResultCallback
     * receives the reply.
     */
    final void deleteCard() {
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", creditInfo.getId());
        params.put("cardNbr", creditInfo.getCardNbr());
        params.put("bankNo", creditInfo.getBankNo());
        ApiClient.httpPost(this, "services/credit/deleteCard", params, true, new FinishResultCallback(this));
    }

    /** 删除信用卡确认对话框 */
    final void showDeleteDialog() {
        final AlertDialogBuilder builder = new AlertDialogBuilder(this);
        // The message names the bank and the last four characters of the displayed card number, so
        // a display ending in 1234 produces "尾号1234".
        builder.setMessage(
                "您确认要删除 " + creditInfo.getBankNm() + " 尾号" + creditInfo.getCardDisplay().substring(creditInfo.getCardDisplay().length() - 4, creditInfo.getCardDisplay().length()) + " 的信用卡？");
        builder.setTitle(R.string.act_dialog_title);
        builder.setPositiveButton(R.string.public_btn_sure, new ConfirmActionListener(this));
        builder.setNegativeButton(R.string.public_btn_cancel, new CancelDialogListener(this));

        final AlertDialog2 dialog = builder.create();
        dialog.show();
    }

    /**
     * Opens a drop-down menu under the given view with a single delete entry. The window is a
     * third of the screen width: 360 px on a screen 1080 px wide.
     */
    void showMenu(final View view) {
        final View menuView = getLayoutInflater().inflate(R.layout.menu_dialog, null, false);
        // This local list belongs to the menu, and inside this method it hides the field of the
        // same name.
        final ListView listView = (ListView) menuView.findViewById(android.R.id.list);
        final List<String> list = new ArrayList<String>();
        list.add(getString(R.string.public_btn_del));

        final String[] menuList = list.toArray(new String[list.size()]);
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_list_dialog, menuList));
        listView.setOnItemClickListener(new DeleteItemClickListener(this));

        final Point point = ScreenUtil.getScreenSize(this);
        final int width = point.x / 3;

        menuPopup = new PopupWindow(menuView, width, LayoutParams.WRAP_CONTENT, true);
        menuPopup.setFocusable(true);
        menuPopup.setOutsideTouchable(false);
        // Gives the window a non-null background; older platform versions only let a popup react
        // to back or outside touches when it has one.
        menuPopup.setBackgroundDrawable(new BitmapDrawable());
        menuPopup.setContentView(menuView);
        // 在锚点视图下方显示
        menuPopup.showAsDropDown(view, 0, 0);
    }

    /**
     * Asks before turning the reminder off: cancel goes to NoOpClickListener, and confirm goes to
     * DisableNotifyListener.
     */
    final void showNotifyOffDialog() {
        final AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setTitle(R.string.credit_detail_notifytoggle_off_alert).setNegativeButton(R.string.public_btn_cancel, new NoOpClickListener(this))
                .setPositiveButton(R.string.public_btn_sure, new DisableNotifyListener(this));
        final AlertDialog2 dialog = builder.create();
        dialog.show();
    }

    final void pickNotifyDate() {
        final Intent intent = new Intent(this, MakeSingleChoiceActivity.class);
        intent.putExtra("param_title", getString(R.string.credit_detail_notify_date));
        // Passes the current index, which can be -1 when no day is chosen yet. Request code 1 is
        // the one onActivityResult matches.
        intent.putExtra("param_current_index", alertDay);
        intent.putExtra("param_option_array", getResources().getStringArray(R.array.days));
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        switch (requestCode) {
            case 1:// 选择账单提醒天数
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    // An OK result with no index extra falls back to 0, the first day. saveCredit
                    // then posts the new value.
                    alertDay = intent.getIntExtra("param_current_index", 0);
                    saveCredit();
                } else {// 未选择时刷新列表
                    // When the pick is cancelled, the list is rebuilt with alertDay unchanged, so
                    // the switch row shows the state from before the pick.
                    buildOptionList();
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, intent);
                break;
        }
    }

    @Override
    public void loadData() throws ApiException {
        final UserLoginResult user = UserCacheDataSource.getUserInfo();
        // The card comes in as a serializable extra under "com.htf.mobile". If it is absent, the
        // header and the list stay empty and no title is set.
        creditInfo = (CreditInfo) getIntent().getSerializableExtra("com.htf.mobile");
        if (creditInfo != null) {

            // 投资人名字
            invName.setText(user.getInvnm());

            cardName.setText(creditInfo.getBankNm());
            cardNumber.setText(creditInfo.getCardDisplay());
            final String bankLogoUrl = ToastUtil.getCreditIconUrl(creditInfo.getBankNo());
            final BankLogoLoadTask loadBankLogoTask = new BankLogoLoadTask(this, bankLogo, bankLogoUrl);
            // 经 NBS 监测执行异步任务
            final Void[] taskParams = new Void[0];
            if (!(loadBankLogoTask instanceof AsyncTask)) {
                loadBankLogoTask.execute(taskParams);
            } else {
                NBSAsyncTaskInstrumentation.execute((AsyncTask) loadBankLogoTask, taskParams);
            }

            // getColor must return an integer string, since parseInt throws on anything else and
            // skips the rest of this method. The parsed value is sent back unchanged by
            // saveCredit.
            color = Integer.parseInt(creditInfo.getColor());

            alertDay = parseAlertDay(creditInfo);

            setTitleRes(R.string.credit_details_txt_title);
            // The top-right more button uses the same card test as buildOptionList, so bank 008
            // cards of type 3 get no button.
            if (!creditInfo.getBankNo().equals("008") || !creditInfo.getCardType().equals("3")) {
                setRightImageButton(R.drawable.function_more_selector, new DetailsClickListener(this));
            }
            buildOptionList();
        }

    }

}
