/*
 * Shows the signed-in user's account screen: a list header with name, masked phone number and
 * privilege icons, and below it grouped option rows built from account figures. initView must run
 * before loadData, because loadData writes into headerView. loadData reads the cached login
 * result, fills the header, sets the title and a right-hand button, then posts an account request
 * whose response goes to an AccountInfoCallback bound to this activity. showPrivileges,
 * showOptions and showThirdPartyAssets read the package-visible fields accountInfo and
 * thirdPartyList, so those must be set before these methods are called. onActivityResult reruns
 * loadData for request code 38 with RESULT_OK, and for request code 6 with any result.
 */
package com.dradafen.mobile.ec.ui.xjb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.OptionListAdapter;
import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.bean.OptionBean;
import com.dradafen.mobile.ec.bean.ThirdParty;
import com.dradafen.mobile.ec.bean.UserLoginResult;
import com.dradafen.mobile.ec.data.NotificationInfoManager;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.BaseDataSource;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.common.NameValuePairActivity;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyAssetActivity extends BaseActivity {
    private ListView listView;
    private View headerView;
    /**
     * Set by loadData and read again by showOptions for the mobile-recharge flag, so showOptions
     * needs loadData to have run first.
     */
    private UserLoginResult loginResult;

    @Override
    @SuppressLint("InflateParams")
    public void initView() {
        setContentView(R.layout.activity_option);
        listView = (ListView) findViewById(android.R.id.list);
        // Inflated with a null root, so the header gets its parent only when the list takes it;
        // the lint warning for this is suppressed above.
        headerView = getLayoutInflater().inflate(R.layout.header_my_assets, null);
        // Added once here, before showOptions ever sets an adapter, so the header sits above every
        // option section.
        listView.addHeaderView(headerView);
    }

    /**
     * 加载数据
     *
     * @throws ApiException
     */
    @Override
    public void loadData() throws ApiException {
        // Assumes a cached login exists; the header lines below dereference it directly.
        loginResult = UserCacheDataSource.getUserInfo();

        ((TextView) headerView.findViewById(R.id.name)).setText(loginResult.getInvnm());
        // With an empty or null number the phone field keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(loginResult.getMobileNo())) {
            ((TextView) headerView.findViewById(R.id.phoneNum))
                    .setText(FormatUtils.maskMiddleDigits(loginResult.getMobileNo()));
        }
        // A fresh listener is attached on each load; since loadData can rerun, it replaces the
        // previous one rather than stacking.
        headerView.setOnClickListener(new AssetDetailsClickListener(this));

        setTitleRes(R.string.my_account_txt_title);
        setRightTextButtonRes(R.string.my_account_btn_option, new MyAssetOptionsListener(this));
        requestAccountInfo();

    }

    /**
     * Keeps the icons from being appended a second time: addView only adds, so a repeated
     * showPrivileges call after a reload would otherwise duplicate them.
     */
    private boolean privilegesShown;// 会员特权是否已显示
    /**
     * Read by showPrivileges and showOptions without null checks.
     */
    AccountInfo accountInfo;

    /**
     * Requires accountInfo and its privileges array to be non-null. Each entry is appended to
     * BaseDataSource.baseUrl to form the image address.
     */
    final void showPrivileges() {
        if (!privilegesShown) {
            privilegesShown = true;
            LinearLayout llPrivileges = (LinearLayout) headerView.findViewById(R.id.privilege_layout);
            for (int i = 0; i < accountInfo.getPrivileges().length; i++) {
                String privilege = accountInfo.getPrivileges()[i];
                ImageView privilegeImg = new ImageView(this);
                // Icons are 16dp squares: at density 2.0 that is 32 px, and at 1.5 it is 24 px,
                // with the int cast truncating any fraction.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        (int) (ToastUtil.getDensity(this) * 16.0F), (int) (ToastUtil.getDensity(this) * 16.0F));
                // A 5dp right gap between icons: density 1.5 gives 7.5, which truncates to 7 px.
                params.setMargins(0, 0, (int) (ToastUtil.getDensity(this) * 5.0F), 0);
                privilegeImg.setLayoutParams(params);
                // FIT_XY stretches each image to exactly the square above, whatever its own aspect
                // ratio.
                privilegeImg.setScaleType(ImageView.ScaleType.FIT_XY);
                getImageLoader().displayImage(BaseDataSource.baseUrl + privilege, privilegeImg);
                llPrivileges.addView(privilegeImg);
            }
        }
    }

    // 请求账户信息
    private void requestAccountInfo() {
        ApiClient.httpPost(this, "services/account/account", null, false, new AccountInfoCallback(this));
    }

    /**
     * May be null; showThirdPartyAssets then opens an empty list.
     */
    List<ThirdParty> thirdPartyList;

    // 第三方资产信息
    final void requestThirdPartyAssets() {
        // The response goes to a ThirdPartyCallback bound to this activity.
        ApiClient.httpPost(this, "services/account/third_asset", null, false, new ThirdPartyCallback(this));
    }

    /**
     * Builds four sections as a list of lists, each row with its own tag, then installs a new
     * adapter whose click handler is MyAssetOptionHandler. The tags in use are 0–5, 7 and 9–15,
     * with no two rows sharing one.
     */
    final void showOptions() {

        List<List<OptionBean>> listData = new ArrayList<List<OptionBean>>();

        List<OptionBean> headerList = new ArrayList<OptionBean>();
        // The total row is always present and styled larger and in orange, so the first section is
        // never empty.
        headerList.add(new OptionBean.OptionBeanBuilder().setTitle(getString(R.string.asset_details_txt_total))
                .setTag(9)
                .setTitleColor(getResources().getColor(R.color.global_orange)).setTitleSize(21.0F)
                .setContent(FormatUtils.formatGroupedMoney(accountInfo.getTotalValue()))
                .setContentColor(getResources().getColor(R.color.global_orange)).setContentSize(18.0F).create());

        // Each asset row below appears only when its amount is strictly positive; zero or negative
        // amounts leave the row out.
        if (accountInfo.getBalance() > 0.0) {
            headerList
                    .add(new OptionBean.OptionBeanBuilder().setLeftDrawable(R.drawable.ico_account_xjb)
                            .setTitle(getString(R.string.asset_details_txt_xjb))
                            .setTag(0)
                            .setContent(FormatUtils.formatGroupedMoney(accountInfo.getBalance())).create());
        }

        if (accountInfo.getSmaAsset() > 0.0) {
            headerList.add(new OptionBean.OptionBeanBuilder().setLeftDrawable(R.drawable.ico_account_top_finacial)
                    .setTitle(getString(R.string.asset_details_txt_top_finacial))
                    .setTag(1)
                    .setContent(FormatUtils.formatGroupedMoney(accountInfo.getSmaAsset())).create());
        }

        // The fund row shows the sum of two figures: a fund value of 1000.5 plus lcassets of 200
        // gives a row for 1200.5, and the row is hidden when the sum is not positive.
        if (accountInfo.getFundValue() + accountInfo.getLcassets() > 0.0) {
            headerList.add(new OptionBean.OptionBeanBuilder().setLeftDrawable(R.drawable.ico_account_fund)
                    .setTitle(getString(R.string.asset_details_txt_fund))
                    .setTag(2)
                    .setContent(FormatUtils.formatGroupedMoney(accountInfo.getFundValue() + accountInfo.getLcassets()))
                    .create());
        }

        if (accountInfo.getAssetInFloat() > 0.0) {
            headerList
                    .add(new OptionBean.OptionBeanBuilder().setLeftDrawable(R.drawable.ico_account_assets_in_float)
                            .setTitle(getString(R.string.asset_details_txt_in_float))
                            .setTag(3)
                            .setContent(FormatUtils.formatGroupedMoney(accountInfo.getAssetInFloat())).create());
        }

        if (accountInfo.getThirdPartyAsset() > 0.0) {
            headerList
                    .add(new OptionBean.OptionBeanBuilder().setLeftDrawable(R.drawable.ico_account_3rd_party)
                            .setTitle(getString(R.string.asset_details_txt_3rd_party))
                            .setTag(4)
                            .setContent(FormatUtils.formatGroupedMoney(accountInfo.getThirdPartyAsset())).create());
        }

        if (accountInfo.getPledgeBalance() > 0.0) {
            headerList.add(new OptionBean.OptionBeanBuilder().setLeftDrawable(R.drawable.ico_account_pledge)
                    .setTitle(getString(R.string.asset_details_txt_pledge))
                    .setTag(10)
                    .setContent(FormatUtils.formatGroupedMoney(accountInfo.getPledgeBalance())).create());
        }

        if (accountInfo.getRepayTotal() > 0.0) {
            headerList.add(new OptionBean.OptionBeanBuilder().setLeftDrawable(R.drawable.ico_account_loanamt)
                    .setTitle(getString(R.string.asset_details_txt_loanAmt))
                    .setTag(11)
                    .setContent(FormatUtils.formatGroupedMoney(accountInfo.getRepayTotal())).create());
        }
        listData.add(headerList);

        List<OptionBean> serviceList = new ArrayList<OptionBean>();
        serviceList
                .add(new OptionBean.OptionBeanBuilder().setLeftDrawable(R.drawable.ico_account_bankcard).setChevron(true)
                        .setTitle(getString(R.string.asset_details_txt_bankcard))
                        .setTag(5).create());
        serviceList.add(new OptionBean.OptionBeanBuilder().setLeftDrawable(R.drawable.ico_account_swk).setChevron(true)
                .setTitle(getString(R.string.recharge_saiwei_txt_title))
                .setTag(12).create());
        // Only the exact string "0" hides phone recharge; null or any other value shows it,
        // because "0".equals(null) is false.
        if (!"0".equals(loginResult.getMobileRecharge())) {
            // 手机充值 0表示不可用
            serviceList.add(new OptionBean.OptionBeanBuilder().setLeftDrawable(R.drawable.ico_account_phone).setChevron(true)
                    .setTitle(getString(R.string.phonerecharge_txt_title))
                    .setTag(13).create());
        }
        listData.add(serviceList);

        List<OptionBean> coreServiceList = new ArrayList<OptionBean>();
        coreServiceList.add(new OptionBean.OptionBeanBuilder().setLeftDrawable(R.drawable.ico_account_bonus)
                .setTitle(getString(R.string.asset_details_txt_bonus)).setTag(7)
                .setChevron(true).create());
        coreServiceList.add(new OptionBean.OptionBeanBuilder().setLeftDrawable(R.drawable.ico_account_follow)
                .setTitle(getString(R.string.asset_details_txt_favourite))
                .setTag(14).setChevron(true).create());
        listData.add(coreServiceList);

        List<OptionBean> infoList = new ArrayList<OptionBean>();
        // The badge count is read with argument 2; when it is above zero the row shows the
        // formatted count text in red, otherwise its content is null. The count is fetched twice,
        // once for the test and once for the text.
        infoList.add(new OptionBean.OptionBeanBuilder().setLeftDrawable(R.drawable.ico_account_msg)
                .setTitle(getString(R.string.asset_details_txt_msg))
                .setContent(NotificationInfoManager.getInstance().getBadgeCount(this, 2) > 0 ? getString(
                        R.string.asset_details_txt_msg_content,
                        Integer.valueOf(NotificationInfoManager.getInstance().getBadgeCount(this, 2))) : null)
                .setContentColor(getResources().getColor(R.color.global_red))
                .setTag(15).setChevron(true).create());
        listData.add(infoList);

        // A new adapter replaces the old one on every call, so rerunning showOptions rebuilds all
        // sections from the current accountInfo.
        OptionListAdapter optionAdapter = new OptionListAdapter(this, listData);
        optionAdapter.setListener(new MyAssetOptionHandler(this));
        listView.setAdapter(optionAdapter);
    }

    /**
     * Opens NameValuePairActivity with the title and two parallel lists, where names index i pairs
     * with values index i.
     */
    final void showThirdPartyAssets(String title) {
        Intent intent = new Intent(this, NameValuePairActivity.class);

        ArrayList<String> names = new ArrayList<String>();
        ArrayList<String> values = new ArrayList<String>();
        if (thirdPartyList != null) {
            for (ThirdParty item : thirdPartyList) {
                names.add(item.getCustNm());
                values.add(item.getAsset());
            }
        }
        intent.putExtra("param_title", title).putStringArrayListExtra(
                "param_names", names).putStringArrayListExtra("param_values",
                values);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 38 reloads only on RESULT_OK, while code 6 reloads whatever the result. An
        // ApiException is only printed, leaving the screen as it was.
        if (requestCode == 38 && resultCode == Activity.RESULT_OK) {
            try {
                loadData();
            } catch (ApiException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 6) {
            try {
                loadData();
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
    }
}
