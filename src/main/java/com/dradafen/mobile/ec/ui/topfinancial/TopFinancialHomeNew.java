/*
 * Logged-in top financial home: a pull-to-refresh list of product zones under a header with a
 * banner and four entry links. loadData fetches banners once and zones once. On later calls it
 * reuses the cached zones and only refreshes their quota status. refreshViews sizes and shows the
 * first banner, or hides it and may show a one-time guide popup. Purchase and reservation are
 * refused while no bank card is bound. Badges are refreshed on resume, and the message receiver is
 * registered only between onResume and onPause.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dradafen.mobile.ec.adapter.TopFinancialListAdapter;
import com.dradafen.mobile.ec.bean.BannerInfo;
import com.dradafen.mobile.ec.bean.TopFinancialBriefInfo;
import com.dradafen.mobile.ec.bean.TopFinancialZoneInfo;
import com.dradafen.mobile.ec.data.NotificationInfoManager;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.bankcard.SetTradePasswordActivity;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseFragment;
import com.dradafen.mobile.ec.util.PreferencesHelper;
import com.dradafen.mobile.ec.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopFinancialHomeNew extends BaseFragment {
    /**
     * null means never loaded; loadData uses this to decide whether to fetch.
     */
    List<BannerInfo> banners;
    List<TopFinancialZoneInfo> zones;

    TopFinancialListAdapter adapter;

    private View contentView;
    private View headerView;

    PullToRefreshListView listView;

    /**
     * Dismissed by refreshViews whenever the banner is visible.
     */
    PopupWindow guidePopup;

    private BroadcastReceiver messageReceiver = new MessageNotificationReceiver(this);

    private ImageView bannerView;

    public View createHeaderView(LayoutInflater inflater) {
        // Inflated with a null root; each of the four entries below gets its own listener.
        headerView = inflater.inflate(R.layout.header_top_financial_home_new, null);
        bannerView = (ImageView) headerView.findViewById(R.id.banner);

        headerView.findViewById(R.id.brandZone).setOnClickListener(new ZoneEntryClickListener(this));
        headerView.findViewById(R.id.enterProductList).setOnClickListener(
                new ProductListClickListener(this));
        headerView.findViewById(R.id.enterReserveCodeChannel).setOnClickListener(
                new HomeClickListener(this));
        headerView.findViewById(R.id.enterMyAssets).setOnClickListener(
                new MyTopFinancialClickListener(this));

        return headerView;
    }

    /**
     * 获取预约码列表
     */
    protected void fetchReserveNos() {
        // Posts with no parameters and hands the reply to ReserveCodesCallback.
        ApiClient.httpPost(getActivity(), "services/top_financial/query_reserve_nos",
                null, false,
                new ReserveCodesCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.generic_list, null);
        listView = (PullToRefreshListView) contentView.findViewById(R.id.generic_list);
        listView.setOnRefreshListener(new HomeRefreshListener(this));

        // The empty panel shows when the adapter has no rows.
        listView.setEmptyView(contentView.findViewById(R.id.emptyPanel));

        // The header is added before setAdapter, which older ListView versions require.
        listView.getRefreshableView().addHeaderView(createHeaderView(inflater));

        // The adapter starts empty; loadData fills it.
        adapter = new TopFinancialListAdapter(getActivity(), new ArrayList<TopFinancialZoneInfo>(),
                new HomeItemClickListener(this));
        listView.setAdapter(adapter);

        return contentView;
    }

    private void showGuide(View parent) {
        // 动画引导页面只显示一次
        boolean isGuide = PreferencesHelper.getBooleanPreference(getActivity(),
                "preferences_topfinancail_guide");
        if (!isGuide) {
            PreferencesHelper.savePreference(getActivity(), "preferences_topfinancail_guide",
                    true);
            // A focusable full-screen popup centered on the root layout found inside parent.
            guidePopup = new PopupWindow(createGuideView(), ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            guidePopup.setAnimationStyle(R.style.homeAD);
            guidePopup.showAtLocation((View) parent.findViewById(R.id.baselist_root_layout), Gravity.CENTER,
                    0, 0);
        }
    }

    private View createGuideView() {
        View guideView = getActivity().getLayoutInflater().inflate(R.layout.guide_top_financail,
                null);
        // A tap anywhere on the guide goes to DialogDismissClickListener.
        guideView.setOnClickListener(new DialogDismissClickListener(this));
        return guideView;
    }

    @Override
    public void loadData() throws ApiException {
        ((BaseActivity) getActivity()).setTitleRes(R.string.top_financial_home_title);
        ((BaseActivity) getActivity()).hideLeftButton();

        if (banners == null) {
            fetchBanners();
        }
        // On the first load a single "加载中" placeholder zone is shown while fetchZones runs. On
        // later loads the cached zones are shown at once and only their quotas are refreshed.
        if (zones == null) {
            zones = new ArrayList<TopFinancialZoneInfo>();

            // 加载中
            TopFinancialZoneInfo loading = new TopFinancialZoneInfo();
            loading.setTitle("加载中");
            zones.add(loading);

            adapter.replaceItems(zones);

            fetchZones();
        } else {
            adapter.replaceItems(zones);

            fetchQuotaStatus();
        }

        // Runs straight away with whatever banners currently hold, so before any banner arrives
        // the banner is hidden and the guide may show.
        refreshViews();
    }

    /**
     * 从缓存的数据，现刷新下剩余的份额。有就刷新，无就算了
     */
    private void fetchQuotaStatus() {
        if (zones != null) {
            // Joins every fund ID across all zones with commas: funds 11 and 12 in one zone and 20
            // in another give "11,12,20". Zones with null infos, such as the placeholder, add
            // nothing, and an empty result sends no request.
            StringBuilder ids = new StringBuilder();
            for (TopFinancialZoneInfo zi : zones) {
                if (zi.getFinancialInfos() != null) {
                    for (TopFinancialBriefInfo info : zi.getFinancialInfos()) {
                        if (ids.length() > 0) {
                            ids.append(",");
                        }
                        ids.append(info.getFundId());
                    }
                }
            }
            if (!TextUtils.isEmpty(ids.toString())) {
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("fundIds", ids.toString());
                ApiClient.httpPostLog(getActivity(), "services/top_financial/refresh_quota_status",
                        params, false,
                        new DynamicInfoCallback(this));
            }
        }
    }

    final void fetchBanners() {
        ApiClient.httpPostLog(getActivity(), "services/top_financial/find_banner_info", null, false,
                new BannersLoadCallback(this));
    }

    final void fetchZones() {
        ApiClient.httpPostLog(getActivity(), "services/top_financial/query_zone_financial_infos",
                null,
                false,
                new ZonesLoadCallback(this));
    }

    public void refreshViews() {
        // Only the first banner is used, and only if it has an image URL.
        if (banners != null && banners.size() > 0) {
            BannerInfo banner = banners.get(0);
            if (!TextUtils.isEmpty(banner.getImageUrl())) {
                LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) bannerView
                        .getLayoutParams();
                // Height is screen width times 140/750 in integer math, so a width of 1080 gives
                // 151200/750 = 201.
                params.height = ScreenUtil.getScreenSize(getActivity()).x * 140 / 750;
                bannerView.setLayoutParams(params);
                bannerView.setVisibility(View.VISIBLE);
                ((BaseActivity) getActivity()).getImageLoader().displayImage(banner.getImageUrl(), bannerView,
                        R.drawable.img_default_place_holder_large);
                bannerView.setOnClickListener(new BannerClickListener(this, banner));
            }
        } else {
            bannerView.setVisibility(View.GONE);
        }

        // A visible banner dismisses any guide popup; otherwise the guide is offered, and
        // showGuide's preference check keeps it to one showing.
        if (bannerView.getVisibility() == View.VISIBLE) {
            if (guidePopup != null) {
                guidePopup.dismiss();
            }
        } else if (contentView != null) { // 显示引导页面
            showGuide(contentView);
        }

        // Sets the adapter again on each refresh.
        listView.setAdapter(adapter);
    }

    /**
     * 购买
     */
    void openPurchase(TopFinancialBriefInfo briefInfo) {
        // bankCardCount is a static on ApiClient; 0 sends the user to bind a card instead.
        if (ApiClient.bankCardCount == 0) {
            promptBindCard();
        } else {
            Intent intent = new Intent(getActivity(), TopFinancialApplyToPurchaseActivity.class);
            intent.putExtra("com.htf.mobile", briefInfo);
            startActivity(intent);
        }
    }

    /**
     * 预约
     */
    final void openReservedCode(TopFinancialBriefInfo briefInfo) {
        if (ApiClient.bankCardCount == 0) {
            promptBindCard();
        } else {
            Intent intent = new Intent(getActivity(),
                    TopFinancialApplyReservedCodeActivity.class);
            intent.putExtra("com.htf.mobile", briefInfo);
            startActivity(intent);
        }
    }

    private void promptBindCard() {
        Toast.makeText(getActivity(), "您还未绑卡，请先去绑卡", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(getActivity(), SetTradePasswordActivity.class);
        // Started from the host activity, so request code 6 reaches the activity's
        // onActivityResult, not this fragment's.
        getActivity().startActivityForResult(intent, 6);
    }

    /**
     * Each header flag shows when its badge category (7, 8 or 9) has a count above zero.
     */
    final void updateNewFlags() {
        headerView.findViewById(R.id.productNewFlag).setVisibility(
                NotificationInfoManager.getInstance().getBadgeCount(getActivity(),
                        7) > 0 ?
                        View.VISIBLE : View.GONE);
        headerView.findViewById(R.id.brandZoneNewFlag).setVisibility(
                NotificationInfoManager.getInstance().getBadgeCount(getActivity(),
                        8) > 0 ?
                        View.VISIBLE : View.GONE);
        headerView.findViewById(R.id.newFlag).setVisibility(
                NotificationInfoManager.getInstance().getBadgeCount(getActivity(),
                        9) > 0 ?
                        View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateNewFlags();
        // Registered after the badges are refreshed so later notifications can update them while
        // the page is visible.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(messageReceiver,
                new IntentFilter("intent_filter_message_notification"));
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, which pairs with the registration in onResume.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(messageReceiver);
        super.onPause();
    }
}
