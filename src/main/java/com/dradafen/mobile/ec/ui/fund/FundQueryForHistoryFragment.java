/*
 * Shows a paged fund list filtered by a row of fund-type tabs that are built at runtime inside the
 * list header. createHeaderView inflates the header and creates one tab per entry of the fund type
 * string array, tagging each tab with its position so it can later be matched against
 * selectedTypeIndex. refreshList swaps in a fresh empty adapter, and loadData posts the selected
 * type code, the current page and an optional sort to the fund query service. When data arrives,
 * applyData attaches layout, click and scroll listeners and sends a second request for yields
 * built from the ids of the loaded items. onResume rebuilds the action bar's custom search view
 * each time the fragment comes back.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dradafen.mobile.ec.adapter.FundBriefAdapter;
import com.dradafen.mobile.ec.adapter.FundChooseAdapter;
import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.FundBriefInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.config.UserCacheDataSource;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseListFragment;
import com.dradafen.mobile.ec.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 基金产品列表（旧版表头）
 */
public class FundQueryForHistoryFragment extends BaseListFragment implements
        FundBriefAdapter.OnItemClickListener {

    /**
     * Header root, assigned in createHeaderView; setupTypeTabs and scrollToSelectedTab both look
     * views up through it, so they must only run after createHeaderView.
     */
    private View headerView;
    /**
     * -1 means no sort column is chosen. getSortCode then returns null, and loadData sends
     * neither sortType nor sort.
     */
    private int sortIndex = -1;
    /**
     * Sent as the "sort" parameter, and only when getSortCode returns a code.
     */
    private int sortOrder = 0; // 0 for desc

    /**
     * 当前类型
     * 0: 全部; 1: 关注; 2: 股票; 3: 混合; 4: 债券; 5: 货币; 6 理财; 7:其他
     */
    int selectedTypeIndex = 0;

    /**
     * Kept from createHeaderView; scrollToSelectedTab looks the same view up again by id rather
     * than reading this field.
     */
    HorizontalScrollView fundTypeScrollView;
    /**
     * Natural width of one tab, measured in setupTypeTabs; every tab and the indicator bar get
     * this width, so the indicator spans exactly one tab.
     */
    int buttonWidth;
    int pendingCount;

    /**
     * The header is inflated without a parent, which the lint suppression covers; headerView must
     * be assigned before setupTypeTabs reads views from it.
     */
    @SuppressLint("InflateParams")
    @Override
    public View createHeaderView(LayoutInflater inflater) {
        headerView = inflater.inflate(R.layout.header_fund_product_list_old, null);
        fundTypeScrollView = (HorizontalScrollView) headerView.findViewById(R.id.fundTypeScroll);
        setupTypeTabs();
        return headerView;
    }

    private void setupTypeTabs() {
        RadioGroup typeRadioGroup = (RadioGroup) headerView.findViewById(R.id.radioGroup);
        ImageView imgBottomBar = (ImageView) headerView.findViewById(R.id.imgBottomBar);

        // measure a sample button to size the tabs and the indicator
        RadioButton tempButton = new RadioButton(this.getActivity());
        tempButton.setMinEms(5);
        tempButton.setSingleLine();
        tempButton
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.common_txt_medium));
        tempButton.setButtonDrawable(android.R.color.transparent);
        int padding = (int) getResources().getDimensionPixelSize(R.dimen.padding_small);
        tempButton.setPadding(padding, padding, padding, padding);
        // A spec of 0 is UNSPECIFIED mode with size 0, so the sample reports the width it wants
        // given at least 5 ems, a single line, the medium text size and the padding; the real tabs
        // repeat these settings so they match that width.
        tempButton.measure(0, 0);
        buttonWidth = tempButton.getMeasuredWidth();

        // The indicator image takes the measured tab width so it covers one tab exactly.
        ViewGroup.LayoutParams paramsBottomImg = imgBottomBar.getLayoutParams();
        paramsBottomImg.width = buttonWidth;
        imgBottomBar.setLayoutParams(paramsBottomImg);

        // The array's order defines the tab indices, and those indices are what getTypeCode and
        // updateEmptyText switch on.
        String[] fundTypes = getResources().getStringArray(R.array.fund_product_types);
        RadioButton typeButton;
        int index = 0;
        for (final String type : fundTypes) {
            typeButton = new RadioButton(this.getActivity());
            typeButton.setMinEms(5);
            typeButton.setSingleLine();
            typeButton.setText(type);
            typeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.common_txt_medium));
            typeButton.setTextColor(getResources().getColor(R.color.global_darkgray));
            typeButton.setLayoutParams(new LinearLayout.LayoutParams(buttonWidth,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            typeButton.setGravity(Gravity.CENTER);
            typeButton.setButtonDrawable(android.R.color.transparent);
            typeButton.setPadding(padding, padding, padding, padding);
            // The boxed Integer tag is how scrollToSelectedTab finds the tab for
            // selectedTypeIndex.
            typeButton.setTag(index); // set tag for later usage
            typeButton.setOnCheckedChangeListener(new HistoryTabCheckedListener(this, typeButton, imgBottomBar));
            typeRadioGroup.addView(typeButton);
            // Only the tab whose position equals selectedTypeIndex starts checked; if the index is
            // past the end of the array, no tab is checked and no indicator task is posted.
            if (index == selectedTypeIndex) {
                typeButton.setChecked(true);
                // position the indicator under the selected tab after a short delay
                new Handler().postDelayed(new HistoryIndicatorRunnable(this, typeButton, imgBottomBar), 100);
            }
            index++;
        }
    }

    /**
     * Installs a new empty adapter instead of clearing the old one, and sets the type-specific
     * empty text before attaching it so an empty result shows the right message.
     */
    final void refreshList() {
        // update list view
        adapter = newListAdapter();
        updateEmptyText();
        setListAdapter(adapter);
    }

    @Override
    public BaseListAdapter createAdapter() {
        return newListAdapter();
    }

    @Override
    public ArrayList<FundBriefInfo> parseItems(JSONObject response) throws Exception {
        // loading becomes true only when isEnd is the string "1"; getString throws if the key is
        // missing, and the throws clause passes that on to the caller.
        loading = "1".equals(response.getString("isEnd"));

        return JsonMapper.fromJsonArray(response.getJSONArray("funds"), FundBriefInfo.class);
    }

    /**
     * 根据列表信息请求并设置 fundYields
     */
    private void loadFundYields() {

        // Joins the ids of every loaded item with a comma after each one, e.g. ids A and B give
        // "A,B,"; with no items the parameter is the empty string.
        Iterator iterator = items.iterator();
        String fundId = "";
        while (iterator.hasNext()) {
            fundId = fundId + ((FundBriefInfo) iterator.next()).getFundId() + ",";
        }

        Map<String, Object> param = new HashMap<String, Object>();
        param.put("fundIds", fundId);

        // The reply goes to FundYieldsCallback, which is given this fragment.
        ApiClient.httpPostLog(this.getActivity(), "services/fund/query_fund_yields", param, false,
                new FundYieldsCallback(this));
    }

    @Override
    public void loadData(DataCallback callback) {
        // LinkedHashMap keeps the parameters in insertion order: type, page, then the optional
        // sort pair.
        Map<String, Object> param = new LinkedHashMap<String, Object>();
        param.put("fundTp", getTypeCode());
        param.put("pageNo", page);
        // getSortCode reads only fields, so the check and the later call return the same code;
        // with sortIndex at -1 nothing is added.
        if (getSortCode() != null) {
            param.put("sortType", getSortCode());
            param.put("sort", sortOrder);
        }

        // make http call
        ApiClient.httpPostLog(this.getActivity(), "services/fund/query_funds_by_condition", param, false, callback);
    }

    /**
     * Only the followed-funds tab (index 1) has its own empty message; every other index uses the
     * generic one.
     */
    public void updateEmptyText() {
        // update empty text by selected type
        switch (selectedTypeIndex) {
            case 1: // 关注
                setEmptyText(getString(R.string.fund_products_fav_empty));
                break;
            default:
                setEmptyText(getString(R.string.empty_text));
                break;
        }
    }

    /**
     * create a new, empty adapter
     */
    public FundChooseAdapter newListAdapter() {
        // The same adapter class is used for every fund type, always starting with an empty list.
        return new FundChooseAdapter(getActivity(), new ArrayList<FundBriefInfo>());
    }

    /**
     * scroll to the right tab when curren index changes
     */
    final void scrollToSelectedTab() {
        // Stops at the first tab whose tag equals selectedTypeIndex and posts the scroll 100 ms
        // later on the scroll view itself; if no tag matches, nothing is posted.
        HorizontalScrollView fundTypeScroll = (HorizontalScrollView) headerView
                .findViewById(R.id.fundTypeScroll);
        RadioGroup typeRadioGroup = (RadioGroup) headerView.findViewById(R.id.radioGroup);

        RadioButton childButton;
        for (int i = 0; i < typeRadioGroup.getChildCount(); i++) {
            childButton = (RadioButton) typeRadioGroup.getChildAt(i);
            // Every child of this group was tagged with an Integer in setupTypeTabs, so the cast
            // and unboxing hold for them.
            if ( ((Integer) childButton.getTag()) == selectedTypeIndex) {
                fundTypeScroll.postDelayed(new HistoryTabScrollRunnable(this, fundTypeScroll, childButton), 100);
                break;
            }
        }
    }


    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void onListReady() {
    }

    @Override
    public void applyData() {
        // isAlive is checked because adding a listener to a ViewTreeObserver that is no longer
        // alive throws IllegalStateException.
        ViewTreeObserver obs = listView.getViewTreeObserver();
        if (obs.isAlive()) {
            obs.addOnGlobalLayoutListener(new HistoryLayoutListener(this));
        }

        // super.applyData runs first, so the yield request covers whatever items holds after it.
        super.applyData();
        loadFundYields();
        // Item click and scroll listeners are replaced on every applyData call, so each load
        // installs new instances bound to this fragment.
        listView.setOnItemClickListener(new HistoryItemClickListener(this));
        listView.setOnScrollListener(new FundListScrollListener(this));
    }

    @Override
    public void onItemClick(FundBriefInfo fund) {
        openFundDetail(fund);
    }

    /**
     * 进入产品详情界面
     *
     * @param fundBaseInfo
     */
    void openFundDetail(FundBriefInfo fundBaseInfo) {

        // 构造基金详情入参
        Intent intent = null;
        Bundle bundle = new Bundle();
        // A fund type of "8" opens FinancialDetailsActivity with its own id extra; any other
        // value, including null, opens FundDetailsActivity with "params_fundid".
        if (!"8".equals(fundBaseInfo.getFundTp())) {
            intent = new Intent(getActivity(), FundDetailsActivity.class);
            bundle.putString("params_fundid", fundBaseInfo.getFundId());
        } else {
            intent = new Intent(getActivity(), FinancialDetailsActivity.class);
            bundle.putString(FinancialDetailsActivity.FINANCIAL_ID_EXTRA, fundBaseInfo
                    .getFundId());
        }
        intent.putExtras(bundle);

        startActivity(intent);
    }

    @Override
    public void onLoadFinished() {
        super.onLoadFinished();

        // finish loading, clear cached funds
        UserCacheDataSource.clearAllFundsCache(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action bar view is rebuilt on every resume, replacing whatever custom view the host
        // activity held.
        onViewReady();
    }

    @Override
    @SuppressLint("InflateParams")
    public void onViewReady() {
        // The host must be a BaseActivity, or this cast fails.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        View customView = baseActivity.getLayoutInflater().inflate(
                R.layout.actionbar_fund_product_search_button, null);
        ((Button) customView.findViewById(R.id.searchInput)).setOnClickListener(
                new HistorySearchClickListener(this));
        customView.findViewById(R.id.search).setOnClickListener(
                new AccountEntryClickListener(this));

        // Under MainActivity the back button is hidden; in any other host it is shown and gets a
        // click listener bound to this fragment.
        if (baseActivity instanceof MainActivity) {
            // hide back button
            customView.findViewById(R.id.back).setVisibility(View.GONE);
        } else {
            customView.findViewById(R.id.back).setVisibility(View.VISIBLE);
            customView.findViewById(R.id.back).setOnClickListener(
                    new HistoryBackClickListener(this));
        }
        baseActivity.setCustomView(customView);
    }

    /**
     * 获取基金类型对应的参数
     */

    private String getTypeCode() {
        // Maps the tab index to the type code sent as fundTp; any index outside 0 to 7 falls back
        // to "all".
        String key = "all";
        switch (selectedTypeIndex) {
            case 0: // 全部
                key = "all";
                break;
            case 1: // 关注
                key = "gz";
                break;
            case 2: // 股票型
                key = "gp";
                break;
            case 3: // 混合型
                key = "hh";
                break;
            case 4: // 债券型
                key = "zq";
                break;
            case 5: // 货币型
                key = "hb";
                break;
            case 6: // 理财
                key = "lc";
                break;
            case 7: // 其他
                key = "qt";
                break;

            default:
                key = "all";
                break;
        }
        return key;
    }

    /**
     * Types 5 and 6 use a six-column mapping in which column 1 differs between the two types;
     * every other type uses five columns (0 to 4). Any other sortIndex, including -1, leaves the
     * code null. For example, type 5 with column 1 gives "qrnh", type 6 with column 1 gives
     * "jqnh", and type 2 with column 5 gives null.
     */
    private String getSortCode() {
        String code = null;
        switch (selectedTypeIndex) {
            default:
                switch (sortIndex) {
                    case 0:
                        code = "dwjz";
                        break;
                    case 1:
                        code = "rzf";
                        break;
                    case 2:
                        code = "yzf";
                        break;
                    case 3:
                        code = "jzf";
                        break;
                    case 4:
                        code = "nzf";
                        break;
                }
                break;
            case 6:
            case 5:
                switch (sortIndex) {
                    case 0:
                        code = "wfsy";
                        break;
                    case 1:
                        code = selectedTypeIndex == 5 ? "qrnh" : "jqnh";
                        break;
                    case 2:
                        code = "rzf";
                        break;
                    case 3:
                        code = "yzf";
                        break;
                    case 4:
                        code = "jzf";
                        break;
                    case 5:
                        code = "nzf";
                        break;
                }
                break;
        }

        return code;
    }

    @Override
    public boolean handleFragmentError(int errorCode, String errorMsg) {
        // Error 1000 with the login-state preference false returns false without calling the base
        // handler; every other case goes to the base handler.
        if (errorCode == 1000
                && !PreferencesHelper.getBooleanPreference(getActivity(),
                "preferences_login_states")) {
            // login required
            return false;
        } else {
            return super.handleFragmentError(errorCode, errorMsg);
        }
    }
}
