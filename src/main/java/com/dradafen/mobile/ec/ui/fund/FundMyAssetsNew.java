/*
 * Shows the user's holdings as one list, with the totals in a header. loadData posts to
 * services/fund/holding_fund_assets, and parseItems stores the fund and financial holdings plus
 * the total value and holding profit. applyData then refreshes the header and attaches the item
 * and scroll listeners. onActivityCreated sets up the host activity's title bar, requests account
 * data and pins a purchase bar to the bottom of the root layout. showProfitQueryMenu builds the
 * profit-query dropdown.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.AssetListAdapter;
import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.FinancialOwnInfo;
import com.dradafen.mobile.ec.bean.FundOwnInfo;
import com.dradafen.mobile.ec.data.LoginStatus;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseListFragment;
import com.dradafen.mobile.ec.util.FormatUtils;
import com.dradafen.mobile.ec.util.ScreenUtil;
import com.dradafen.mobile.ec.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FundMyAssetsNew extends BaseListFragment {

    private TextView totalFundText; //总资产
    private TextView lossText; //收益
    private List<FundOwnInfo> fundOwnList; //基金 list
    private List<FinancialOwnInfo> financialOwnList; //理财 list
    private double fundValue; //总资产
    private double totalHoldProfit; //持有收益
    /**
     * Built in createHeaderView and shown or hidden by updateHeader.
     */
    private View headerView;
    /**
     * Set by showProfitQueryMenu, which builds a new popup on every call.
     */
    PopupWindow profitQueryPopup; //查询 详情弹层
    View footerView; //申购按钮 footer
    int reloadDelayMs = 1000;
    Handler refreshHandler = new AssetsAnimationHandler(this);

    @Override
    public BaseListAdapter createAdapter() {
        return newAssetAdapter();
    }

    @Override
    public void loadData(DataCallback callback) {
        ApiClient.httpPostLog(getActivity(), "services/fund/holding_fund_assets", null, false, callback);
    }

    @Override
    public void onListReady() {
    }

    @Override
    public ArrayList<Object> parseItems(JSONObject json) throws Exception {
        // Both arrays and both numbers must be present in the reply; a missing key throws
        // JSONException out of parseItems.
        fundOwnList = JsonMapper.fromJsonArray(json.getJSONArray("fundOwn"), FundOwnInfo.class);
        financialOwnList = JsonMapper.fromJsonArray(json.getJSONArray("financialOwn"), FinancialOwnInfo.class);
        fundValue = json.getDouble("fundValue");
        totalHoldProfit = json.getDouble("totalHoldProfit");

        // Fund holdings come first, then financial ones, in a single mixed list of objects for
        // AssetListAdapter.
        ArrayList<Object> objectlist = new ArrayList<Object>();
        for (FundOwnInfo fundOwnInfo : fundOwnList) {
            objectlist.add(fundOwnInfo);
        }
        for (FinancialOwnInfo financialOwnInfo : financialOwnList) {
            objectlist.add(financialOwnInfo);
        }

        return objectlist;
    }

    public AssetListAdapter newAssetAdapter() {
        return new AssetListAdapter(getActivity(), new ArrayList<Object>());
    }

    @SuppressLint("InflateParams")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host must be a BaseActivity, because the cast is not checked.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.setTitleRes(R.string.fund_txt_title);
        activity.hideLeftButton();
        activity.setRightTextButtonRes(R.string.fund_btn_profitquery, new AssetsOnClickListener(this));

        ApiClient.httpPost(getActivity(), "services/account/account", null, false, new AssetsAccountCallback(this , activity));

        // A transparent divider with zero height, so the rows sit flush against each other.
        listView.getRefreshableView().setDivider(getResources().getDrawable(android.R.color.transparent));
        listView.getRefreshableView().setDividerHeight(0);
        // A spacer footer inside the list, separate from the purchase bar pinned to the root
        // below.
        listView.getRefreshableView().addFooterView(getActivity().getLayoutInflater().inflate(R.layout.footer_fund_myassets_empty, null));
        setEmptyTextRes(R.string.fund_txt_noasset);

        // getRootLayout must return a RelativeLayout, both for this cast and for the
        // ALIGN_PARENT_BOTTOM rule to apply.
        RelativeLayout root = (RelativeLayout) getRootLayout();
        footerView = getActivity().getLayoutInflater().inflate(R.layout.footer_fund_myassets, null);
        footerView.findViewById(R.id.fund_purchase_bt).setOnClickListener(new AssetsRefreshClickListener(this));

        RelativeLayout.LayoutParams bottomBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Added to the root rather than the list, so it stays at the bottom while the list
        // scrolls.
        root.addView(footerView, bottomBarParams);
    }

    @SuppressLint("InflateParams")
    @Override
    public View createHeaderView(LayoutInflater inflater) {
        headerView = inflater.inflate(R.layout.header_fund_myassets, null);
        totalFundText = (TextView) headerView.findViewById(R.id.fund_totalfund);
        lossText = (TextView) headerView.findViewById(R.id.fund_loss);
        return headerView;
    }

    @SuppressLint("InflateParams")
    @Override
    public void applyData() {
        super.applyData();
        // Runs on every apply, so the totals follow each reload.
        updateHeader();

        listView.setOnItemClickListener(new AssetsItemClickListener(this));
        listView.setOnScrollListener(new AssetsScrollListener(this));
    }

    private void updateHeader() {
        totalFundText.setText(FormatUtils.formatGroupedMoney(fundValue));
        lossText.setText(FormatUtils.formatGroupedMoney(totalHoldProfit));
        // Zero counts as a gain: red for any value of 0 or more, green for a loss.
        lossText.setTextColor(getResources().getColor(totalHoldProfit >= 0.0 ? R.color.global_red : R.color.global_green));

        // The header shows only when the user is certified and at least one item was loaded.
        // Otherwise it is hidden.
        if(!LoginStatus.getInstance().isUncertified() && items.size() != 0){
            headerView.setVisibility(View.VISIBLE);
        }else{
            headerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFinished() {
        super.onLoadFinished();
        // Removes this endpoint's entry from LoginStatus after every load.
        LoginStatus.getInstance().remove("services/fund/holding_fund_assets");
    }

    /**
     * Same account request as onActivityCreated, but the reply is handled by
     * AssetsAccountCheckCallback.
     */
    final void reloadAccount() {
        ApiClient.httpPost(getActivity(), "services/account/account", null, false, new AssetsAccountCheckCallback(this) );
    }

    @SuppressLint("InflateParams")
    void showProfitQueryMenu(View anchor) {
        View menu = getActivity().getLayoutInflater().inflate(R.layout.menu_dialog, null, false);
        ListView menuList = ((ListView) menu.findViewById(android.R.id.list));
        menuList.setAdapter(new ArrayAdapter<String>(getActivity(),
                R.layout.item_list_dialog, getResources().getStringArray(R.array.fund_profit_query)));

        menuList.setOnItemClickListener(new AssetsMenuItemClickListener(this));

        // The popup is a third of the screen width, e.g. 360 px on a screen 1080 px wide.
        final int len = ScreenUtil.getScreenSize(getActivity()).x / 3;
        profitQueryPopup = new PopupWindow(menu, len, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        profitQueryPopup.setFocusable(true);
        profitQueryPopup.setOutsideTouchable(false);
        profitQueryPopup.setBackgroundDrawable(new BitmapDrawable());
        profitQueryPopup.setContentView(menu);
        // Shown 4 dp below the anchor, scaled by the screen density, e.g. 12 px at density 3.
        profitQueryPopup.showAsDropDown(anchor, 0, (int) (4 * ToastUtil.getDensity(getActivity())));
    }
    
}
