/*
 * Lists funds that charge no purchase fee, under a custom action bar. loadData posts to
 * services/fund/query_free_fee_funds, and parseItems maps the "fund" array into
 * FundNoPurchaseFeeInfo objects, calling calcEndDate on each before they reach the adapter.
 * onViewCreated adds a bottom spacer, and onViewReady installs the action bar with back, share and
 * history buttons plus the item click listener. queryShareZeroFund and runLoadTask start the share
 * request and the background load task.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.FundNoPurchaseFeeAdapter;
import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.FundNoPurchaseFeeInfo;
import com.dradafen.mobile.ec.bean.FundShareInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseListFragment;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 零费率基金
 * 列表 + actionbar
 */
public class FundNoPurchaseFeeList extends BaseListFragment {

    FundShareInfo shareInfo; //基金份额

    @Override
    public BaseListAdapter createAdapter() {
        return createFeeAdapter();
    }

    @Override
    public ArrayList<FundNoPurchaseFeeInfo> parseItems(JSONObject json) throws Exception {
        // A parse failure is printed and becomes a null result instead of an exception.
        try {
            ArrayList<FundNoPurchaseFeeInfo> noFeeFunds = JsonMapper.fromJsonArray(json.getJSONArray("fund"), FundNoPurchaseFeeInfo.class);
            for (FundNoPurchaseFeeInfo fundNoPurchaseFeeInfo : noFeeFunds) {
                // Each item's end date is computed here, once per load, before the list is shown.
                fundNoPurchaseFeeInfo.calcEndDate();
            }
            return noFeeFunds;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void loadData(DataCallback callback) {
        ApiClient.httpPostLog(getActivity(), "services/fund/query_free_fee_funds", null, false, callback);
    }

    @Override
    public void onListReady() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView.getRefreshableView().setDividerHeight(0);
        TextView foot = new TextView(getActivity());
        foot.setBackgroundResource(R.color.app_bg_color);
        // A 16 dp spacer, e.g. 32 px at density 2.
        foot.setHeight((int) (16 * ToastUtil.getDensity(getActivity())));
        listView.getRefreshableView().addFooterView(foot);
    }

    public FundNoPurchaseFeeAdapter createFeeAdapter() {
        // The adapter starts with an empty list and null as its third argument.
        return new FundNoPurchaseFeeAdapter(getActivity(), new ArrayList<FundNoPurchaseFeeInfo>(), null);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        setupActionBar();
        listView.setClickable(false);
        listView.setOnItemClickListener(new FundNoPurchaseFeeItemClickListener(this));
    }

    private void setupActionBar() {
        View ab = getActivity().getLayoutInflater().inflate(R.layout.actionbar_fund_no_fee_customized, null);
        ab.findViewById(R.id.btn_actionbar_fund_back)
                .setOnClickListener(new FundNoPurchaseFeeBackClickListener(this) );
        ((TextView) ab.findViewById(R.id.title_actionbar_fund)).setText(getString(R.string.fund_no_purchase_fee_action_title));

        ab.findViewById(R.id.btn_actionbar_share).setOnClickListener(new FundNoPurchaseFeeRefreshListener(this) );

        // getArguments is read with no null check, so the fragment needs an arguments bundle. With
        // no history URL, the button is made invisible but keeps its space.
        if (TextUtils.isEmpty(getArguments().getString("params_history_url"))) {
            ab.findViewById(R.id.btn_actionbar_history).setVisibility(View.INVISIBLE);
        } else {
            ab.findViewById(R.id.btn_actionbar_history).setOnClickListener(new FundNoPurchaseFeeHistoryClickListener(this) );
        }
        ((BaseActivity) getActivity()).setCustomView(ab);
    }

    final void queryShareZeroFund() {
        ApiClient.httpPost(getActivity(), "services/fund/share_zero_fund", null, false, new FundNoPurchaseFeeInfoCallback(this) );
    }

    final void runLoadTask() {
        NoFeeLoadTask task = new NoFeeLoadTask(this);
        Void[] params = new Void[0];
        // An AsyncTask is started through NBSAsyncTaskInstrumentation.execute; anything else calls
        // its own execute. The empty array means the task takes no arguments.
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }

}
