/*
 * Shows a paged fund list as a grid: a fixed title column next to horizontally scrolled value
 * columns whose header cells show the sort arrow. createHeaderView builds fund-type tabs inside
 * the list header, and refreshList rebuilds the column headers for the selected type, measures
 * cell sizes into itemSize, resets the sort, installs a fresh adapter sized by itemSize and tells
 * a FundProductsContainerFragment parent that the sections were reset. updateSortArrows keeps
 * sortIndex and sortOrder, which loadData sends along with the type code and page. applyData
 * reports the total grid width to the parent, and scrollSectionsTo passes a horizontal offset to
 * the adapter. setupSectionHeaders must run before newListAdapter and applyData read itemSize and
 * titleWidth.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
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
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.FundBriefAdapter;
import com.dradafen.mobile.ec.adapter.FundScrollAdapter;
import com.dradafen.mobile.ec.adapter.MoneyAdapter;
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
import com.dradafen.mobile.ec.util.ScreenUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 基金产品，集合方式显示
 */
public class FundQueryFragment extends BaseListFragment implements
        FundBriefAdapter.OnItemClickListener {

    /**
     * Header root, assigned in createHeaderView; the setup, measuring and scrolling methods all
     * look views up through it.
     */
    private View headerView;
    /**
     * -1 means no sort column is chosen. getSortCode then returns null, and loadData sends
     * neither sortType nor sort.
     */
    private int sortIndex = -1;
    /**
     * Toggled between 0 and 1 by updateSortArrows, and sent as "sort" only when getSortCode
     * returns a code.
     */
    private int sortOrder = 0; // 0 for desc

    /**
     * 当前类型
     * 0: 全部; 1: 关注; 2: 股票; 3: 混合; 4: 债券; 5: 货币; 6 理财; 7:其他
     */
    int selectedTypeIndex = 0;

    HorizontalScrollView fundTypeScrollView;
    /**
     * Horizontal scroller over the column headers; refreshList scrolls it back to the start on
     * each type change.
     */
    HorizontalScrollView sectionScrollView;
    /**
     * Holds one TextView per column header, each tagged with its column index; setupSectionHeaders
     * and updateSortArrows walk its children by position.
     */
    LinearLayout sectionContainer;
    /**
     * Natural width of the title column header, measured in setupSectionHeaders; it is subtracted
     * from the screen width when columns are widened and added to the content width in applyData.
     */
    int titleWidth;
    /**
     * Natural width of one type tab; every tab and the indicator bar get this width, so the
     * indicator spans one tab.
     */
    int buttonWidth;
    /**
     * 每个item的大小， 按显示填充宽度设定
     */
    Point itemSize;
    int pendingCount;

    /**
     * The header is inflated without a parent, which the lint suppression covers; the section
     * views are looked up before setupTypeTabs runs.
     */
    @SuppressLint("InflateParams")
    @Override
    public View createHeaderView(LayoutInflater inflater) {
        headerView = inflater.inflate(R.layout.header_fund_product_list, null);
        sectionScrollView = (HorizontalScrollView) headerView.findViewById(R.id.sectionScroll);
        sectionContainer = (LinearLayout) headerView.findViewById(R.id.container_section);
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
        // A spec of 0 is UNSPECIFIED with size 0, so the sample reports its natural width; the
        // real tabs repeat the same settings so they match it.
        tempButton.measure(0, 0);
        buttonWidth = tempButton.getMeasuredWidth();

        // The indicator image takes the measured tab width so it covers one tab exactly.
        ViewGroup.LayoutParams paramsBottomImg = imgBottomBar.getLayoutParams();
        paramsBottomImg.width = buttonWidth;
        imgBottomBar.setLayoutParams(paramsBottomImg);

        // The array's order defines the tab indices that getTypeCode, setupSectionHeaders and
        // newListAdapter switch on.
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
            typeButton.setOnCheckedChangeListener(new QueryTabCheckedListener(this, typeButton, imgBottomBar));
            typeRadioGroup.addView(typeButton);
            // Only the tab whose position equals selectedTypeIndex starts checked; a Handler made
            // here runs the indicator task on the UI thread about 100 ms later.
            if (index == selectedTypeIndex) {
                typeButton.setChecked(true);
                // position the indicator under the selected tab after a short delay
                new Handler().postDelayed(new QueryIndicatorRunnable(this, typeButton, imgBottomBar), 100);
            }
            index++;
        }
    }

    /**
     * Order matters: setupSectionHeaders creates the header cells and a new itemSize, then
     * updateSortArrows(-1) sets sortIndex to -1, which matches no child, so the arrow each header
     * was given is removed; only then is the adapter built with the new itemSize.
     */
    final void refreshList() {
        setupSectionHeaders();
        // 切换tab复位排序
        updateSortArrows(-1);

        adapter = newListAdapter();
        // The column scroller returns to the left edge so the new headers start at their first
        // column.
        sectionScrollView.scrollTo(0, 0);

        // The instanceof test is false for a null parent, so the parent is notified only when it
        // is a FundProductsContainerFragment.
        if (getParentFragment() != null
                && getParentFragment() instanceof FundProductsContainerFragment) {
            ((FundProductsContainerFragment) getParentFragment()).onSectionsReset();
        }

        updateEmptyText();
        setListAdapter(adapter);
    }

    /**
     * Types 6 and 5 each get their own header array; every other type uses the common one.
     */
    private void setupSectionHeaders() {
        String[] sections;
        switch (selectedTypeIndex) {
            case 6: // 理财
                sections = getResources().getStringArray(R.array.fund_product_section_finacial);
                break;
            case 5: // 货币型
                sections = getResources().getStringArray(R.array.fund_product_section_xjb);
                break;
            default:
                sections = getResources().getStringArray(R.array.fund_product_section);
                break;
        }

        // Old headers are removed first, so switching types never leaves extra columns behind.
        sectionContainer.removeAllViews();

        int padding = getResources().getDimensionPixelOffset(R.dimen.padding_small);

        int index = 0;
        for (String header : sections) {
            TextView textView = new TextView(getActivity());
            textView.setText(header);
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextAppearance(getActivity(), R.style.HTFWidget_TextView_ListContent);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimensionPixelSize(R.dimen.common_txt_medium));
            textView.setTextColor(getResources().getColor(R.color.global_lightgray));
            textView.setBackgroundColor(getResources().getColor(
                    index % 2 != 0 ? R.color.global_white : R.color.background_fund_grid_gray));
            textView.setTag(index);
            textView.setOnClickListener(new QueryTabClickListener(this));
            sectionContainer.addView(textView);

            // show right order indicator
            Drawable drawableRight = getResources().getDrawable(
                    sortOrder == 0 ? R.drawable.arrow_fund_product_sort_desc : R.drawable.arrow_fund_product_sort_asc);
            drawableRight.setBounds(0, 0, 32, 32);
            textView.setCompoundDrawables(null, null, drawableRight, null);

            index++;
        }

        // measure item size
        measureItemSize();

        // 测量标题列宽度
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        TextView title = (TextView) headerView.findViewById(R.id.titleSection);
        // A height spec of 0 is also UNSPECIFIED, so the title reports its natural size.
        title.measure(widthMeasureSpec, 0);
        titleWidth = title.getMeasuredWidth();

        // 重新计算item宽度，使得充满宽度
        int maxWidth = (int) (ScreenUtil.getScreenSize(getActivity()).x - titleWidth - getResources()
                .getDimension(R.dimen.padding_small));
        if (itemSize.x * 3 < maxWidth) {
            itemSize.x = maxWidth / 3;
        }

        // header, 重新设定item尺寸规则为不小于item宽度
        for (int i = 0; i < sectionContainer.getChildCount(); i++) {
            // A minimum width lets a header grow past itemSize.x for long text but never shrink
            // below it.
            sectionContainer.getChildAt(i).setMinimumWidth(itemSize.x);
        }
    }

    /**
     * update sort indicator on list header
     *
     * @param index itemIndex, -1 to reset all
     */
    void updateSortArrows(int index) {
        // we got new sort index
        if (index >= 0) {
            if (index == sortIndex) {
                // click on same one, toggle it
                sortOrder = 1 - sortOrder;
            } else {
                // we use the new one, and default to desc order
                sortIndex = index;
                sortOrder = 0; // order to default
            }
        } else {
            sortIndex = -1;
            sortOrder = 0;
        }

        for (int i = 0; i < sectionContainer.getChildCount(); i++) {
            // show right indicator
            if (sortIndex == i) {
                Drawable drawableRight = getResources().getDrawable(
                        sortOrder == 0 ? R.drawable.arrow_fund_product_sort_desc : R.drawable.arrow_fund_product_sort_asc);
                drawableRight.setBounds(0, 0, 32, 32);
                ((TextView) sectionContainer.getChildAt(i)).setCompoundDrawables(
                        null, null, drawableRight, null);
            } else {
                ((TextView) sectionContainer.getChildAt(i)).setCompoundDrawables(null, null,
                        null, null);
            }
        }
    }

    /**
     * 测量列表项尺寸
     */
    @SuppressLint("InflateParams")
    private void measureItemSize() {
        // Starts from a zero Point and keeps the maximum over the row cells, the title height and
        // the header widths.
        itemSize = new Point();

        ViewGroup itemView = (ViewGroup) getActivity().getLayoutInflater().inflate(
                R.layout.list_item_fund_product_common_scrollable, null);
        itemView = (ViewGroup) itemView.findViewById(R.id.sectionScrollContainer);

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(widthMeasureSpec, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Measuring the container measures its children, whose widths and heights are read next.
        itemView.measure(widthMeasureSpec, 0);
        // x holds the width, y holds the height
        for (int i = 0; i < itemView.getChildCount(); i++) {
            // x ends as the widest cell and y as the tallest cell in the sample row.
            itemSize.x = itemView.getChildAt(i).getMeasuredWidth() > itemSize.x ?
                    itemView.getChildAt(i).getMeasuredWidth() : itemSize.x;
            itemSize.y = itemView.getChildAt(i).getMeasuredHeight() > itemSize.y ?
                    itemView.getChildAt(i).getMeasuredHeight() : itemSize.y;
        }

        // size of title
        View titleView = getActivity().getLayoutInflater().inflate(R.layout.list_item_fund_title, null);
        TextView title = (TextView) titleView.findViewById(R.id.title);
        title.measure(widthMeasureSpec, heightMeasureSpec);
        // y also covers the title's height, so a row fits both the title and the value cells.
        itemSize.y = title.getMeasuredHeight() > itemSize.y ? title.getMeasuredHeight() : itemSize.y;

        // header
        LinearLayout sectionContainerHeader = (LinearLayout) headerView
                .findViewById(R.id.container_section);
        // The header cells are measured unspecified, so their natural widths are read; x then also
        // fits the widest header label.
        sectionContainerHeader.measure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < sectionContainerHeader.getChildCount(); i++) {
            itemSize.x = sectionContainerHeader.getChildAt(i).getMeasuredWidth() > itemSize.x ?
                    sectionContainerHeader.getChildAt(i).getMeasuredWidth() : itemSize.x;
        }
    }

    @Override
    public BaseListAdapter createAdapter() {
        return newListAdapter();
    }

    @Override
    public ArrayList<FundBriefInfo> parseItems(JSONObject response) throws Exception {
        // loading becomes true only when isEnd is "1"; a missing key throws, which the throws
        // clause passes to the caller.
        loading = "1".equals(response.getString("isEnd"));

        return JsonMapper.fromJsonArray(response.getJSONArray("funds"), FundBriefInfo.class);
    }

    @Override
    public void loadData(DataCallback callback) {
        // LinkedHashMap keeps insertion order; the sort pair is added only when getSortCode
        // returns a code.
        Map<String, Object> param = new LinkedHashMap<String, Object>();
        param.put("fundTp", getTypeCode());
        param.put("pageNo", page);
        if (getSortCode() != null) {
            param.put("sortType", getSortCode());
            param.put("sort", sortOrder);
        }

        // make http call
        ApiClient.httpPostLog(this.getActivity(), "services/fund/query_funds_by_condition", param, false, callback);
    }

    /**
     * Only the followed-funds tab (index 1) has its own empty message.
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
     * create a new, empty adapter for the selected type
     */
    public FundBriefAdapter newListAdapter() {
        // Types 5 and 6 get a MoneyAdapter and every other type a FundScrollAdapter; both start
        // empty and receive the current itemSize and this fragment.
        switch (selectedTypeIndex) {
            case 5: // 货币型
            case 6: // 理财
                return new MoneyAdapter(getActivity(), new ArrayList<FundBriefInfo>(),
                        itemSize, this);
            default:
                return new FundScrollAdapter(getActivity(), new ArrayList<FundBriefInfo>(),
                        itemSize, this);
        }
    }

    /**
     * scroll to the right tab when curren index changes
     */
    final void scrollToSelectedTab() {
        // Stops at the first tab whose tag equals selectedTypeIndex and posts the scroll 100 ms
        // later; if no tag matches, nothing happens.
        HorizontalScrollView fundTypeScroll = (HorizontalScrollView) headerView
                .findViewById(R.id.fundTypeScroll);
        RadioGroup typeRadioGroup = (RadioGroup) headerView.findViewById(R.id.radioGroup);

        RadioButton childButton;
        for (int i = 0; i < typeRadioGroup.getChildCount(); i++) {
            childButton = (RadioButton) typeRadioGroup.getChildAt(i);
            if (((Integer) childButton.getTag()) == selectedTypeIndex) {
                fundTypeScroll.postDelayed(new QueryTabScrollRunnable(this, fundTypeScroll, childButton), 100);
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
            obs.addOnGlobalLayoutListener(new FundQueryReorderGuideListener(this));
        }

        if (getParentFragment() != null
                && getParentFragment() instanceof FundProductsContainerFragment) {
            ((FundProductsContainerFragment) getParentFragment()).setContentWidth(titleWidth + itemSize.x * (
                    selectedTypeIndex == 6 || selectedTypeIndex == 5 ? 6 : 7));
        }

        super.applyData();

        // Click and scroll listeners are replaced on every applyData call with new instances bound
        // to this fragment.
        listView.setOnItemClickListener(new FundQueryItemClickListener(this));

        listView.setOnScrollListener(new FundQueryScrollListener(this));
    }

    @Override
    public void onItemClick(FundBriefInfo fund) {
        openFundDetail(fund);
    }

    /**
     * 进入产品详情界面
     */
    private void openFundDetail(FundBriefInfo fundBaseInfo) {

        // 构造基金详情入参
        Intent intent = null;
        Bundle bundle = new Bundle();
        // A fund type of "8" opens FinancialDetailsActivity with its id extra; any other value,
        // including null, opens FundDetailsActivity with "params_fundid".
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
        // The action bar view is rebuilt on every resume.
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
                new FundQuerySearchClickListener(this));
        customView.findViewById(R.id.search).setOnClickListener(
                new FundQueryAccountClickListener(this));

        // Under MainActivity the back button is hidden; in any other host it is shown with a click
        // listener bound to this fragment.
        if (baseActivity instanceof MainActivity) {
            // hide back button
            customView.findViewById(R.id.back).setVisibility(View.GONE);
        } else {
            customView.findViewById(R.id.back).setVisibility(View.VISIBLE);
            customView.findViewById(R.id.back).setOnClickListener(
                    new QueryBackClickListener(this));
        }
        baseActivity.setCustomView(customView);
    }

    /**
     * 获取基金类型对应的参数
     */

    private String getTypeCode() {
        // Maps the tab index to the fundTp code; any index outside 0 to 7 falls back to "all".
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
     * Types 5 and 6 map six columns, with column 1 depending on the type; other types map five.
     * Any other sortIndex, including -1, leaves the code null, so no sort is sent. For example,
     * type 6 with column 1 gives "jqnh", and type 3 with column 5 gives null.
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

    /**
     * Does nothing until an adapter exists; newListAdapter returns a FundBriefAdapter and both
     * createAdapter and refreshList use it, which the casts rely on. The offset is set on the
     * adapter and also passed to a QueryScrollCallback.
     */
    public void scrollSectionsTo(int scrollX) {
        if (adapter != null) {
            ((FundBriefAdapter) adapter).setScrollOffset(scrollX);
            ((FundBriefAdapter) adapter).setOnDataChangedListener(new QueryScrollCallback(this, scrollX));
        }
    }

}
