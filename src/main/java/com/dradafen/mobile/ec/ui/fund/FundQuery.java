package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.FundQueryAdapter;
import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.FinancialQueryInfo;
import com.dradafen.mobile.ec.bean.FundBriefInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseListFragment;
import com.dradafen.mobile.ec.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Lists all funds and financial products, filtered by the type chosen in the type popup.
 */
public class FundQuery extends BaseListFragment {
    List<FundBriefInfo> fundList;
    List<FinancialQueryInfo> financialList;
    boolean firstLoad = true;
    int selectedType = -1;
    PopupWindow typePopup;
    TextView keywordsView;
    EditText searchEdit;

    @Override
    public BaseListAdapter createAdapter() {
        return newQueryAdapter();
    }

    @Override
    public ArrayList<Object> parseItems(JSONObject data) throws Exception {
        // Both lists must be set before filterResults runs, since it returns an empty list while
        // either is null.
        fundList = JsonMapper.fromJsonArray(data.getJSONArray("fund"), FundBriefInfo.class);
        financialList = JsonMapper.fromJsonArray(data.getJSONArray("financial"), FinancialQueryInfo.class);
        footerText.setText(getActivity().getString(R.string.fund_recommed_txt_footer, data.getString("navDt")));
        return filterResults();
    }

    @Override
    public void loadData(DataCallback callback) {
        ApiClient.httpPostLog(getActivity(), "services/fund/query_all_funds", null, false, callback);
    }

    @Override
    public void onListReady() {
    }

    public FundQueryAdapter newQueryAdapter() {
        return new FundQueryAdapter(getActivity(), new ArrayList<Object>());
    }

    private TextView footerText;
    
    @Override
    public View createHeaderView(LayoutInflater inflater) {
        View headerView = inflater.inflate(R.layout.header_fund_query, null);
        searchEdit = (EditText) headerView.findViewById(R.id.fund_query_seach_et);
        keywordsView = (TextView) headerView.findViewById(R.id.fund_query_search_keywords);
        keywordsView.setOnClickListener(new SearchKeywordsClickListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        return headerView;
    }

    @Override
    public View createFooterPanelView(LayoutInflater inflater) {
    	 View view = inflater.inflate(R.layout.footer_fund_recommend, null);
         footerText = (TextView) view.findViewById(R.id.footer_fund_recommed_tv);
    	return view;
    }

    final View createTypePopup() {
        View popup = getActivity().getLayoutInflater().inflate(R.layout.fund_query_popup, null);
        GridView typeGrid = (GridView) popup.findViewById(R.id.fund_query_popup_gv);
        // The same array goes to the adapter and the click listener, so grid positions map to the
        // same entries.
        final String[] tpStrings = getResources().getStringArray(R.array.fundtps);
        typeGrid.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.item_list_dialog, tpStrings));
        typeGrid.setOnItemClickListener(new FundTypeItemClickListener(this, tpStrings));
        return popup;
    }

    /**
     * selectedType -1 or 7 shows everything, and 6 shows only financial products. Any other value
     * indexes R.array.fundtp and keeps funds whose filter type equals that entry, so it must be
     * within that array's bounds.
     */
    final ArrayList<Object> filterResults() {
        ArrayList<Object> resultList = new ArrayList<Object>();
        if (fundList == null || financialList == null) {
            return resultList;
        }
        if (selectedType == -1 || selectedType == 7) {
            resultList.addAll(fundList);
            resultList.addAll(financialList);
        } else {
            Iterator<FundBriefInfo> iterator = fundList.iterator();
            if (selectedType == 6) {
                resultList.addAll(financialList);
            } else {
                while (iterator.hasNext()) {
                    FundBriefInfo fundInfo = iterator.next();
                    if (getResources().getStringArray(R.array.fundtp)[selectedType].equals(fundInfo.getFilterFundTp())) {
                        resultList.add(fundInfo);
                    }
                }
            }
        }

        return resultList;
    }

    @Override
    public void applyData() {
        super.applyData();
        listView.setOnItemClickListener(new QueryItemClickListener(this));
        firstLoad = true;
        queryYields();
    }

    /**
     * Funds open by id. Every other entity is cast to FinancialQueryInfo and opened by its id, so a
     * different type would throw ClassCastException.
     */
    void openDetails(Object entity) {
        Intent i;
        Bundle data = new Bundle();
        if (entity instanceof FundBriefInfo) {
            i = new Intent(getActivity(), FundDetailsActivity.class);
            data.putString("params_fundid", ((FundBriefInfo) entity).getFundId());
        } else {
            i = new Intent(getActivity(), FinancialDetailsActivity.class);
            data.putString(FinancialDetailsActivity.FINANCIAL_ID_EXTRA, ((FinancialQueryInfo) entity).getFundId());
        }
        i.putExtras(data);
        startActivity(i);
    }

    private void queryYields() {
        // Ids are comma-joined with a trailing comma, e.g. "id1,id2,". Unlike the assets page, the
        // request is sent even when the list is empty, with an empty string.
        String fundIds = "";
        for (Object entity : items) {
            if (entity instanceof FundBriefInfo) {
                fundIds += ((FundBriefInfo) entity).getFundId() + ",";
            }
            if (entity instanceof FinancialQueryInfo) {
                fundIds += ((FinancialQueryInfo) entity).getFundId() + ",";
            }
        }
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("fundIds", fundIds);
        ApiClient.httpPostLog(getActivity(), "services/fund/query_fund_yields", data, false,
                new QueryYieldsCallback(this));
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        PreferencesHelper.syncPendingWork(getActivity(), "pending_info_fund_all");
    }

}
