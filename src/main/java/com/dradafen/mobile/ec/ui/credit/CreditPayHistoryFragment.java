/*
 * Lists the repayment history of one credit card under a header showing the bank logo, the bank
 * name, the displayed card number and the holder's name. loadData fills that header and posts the
 * card id to the repay query service with the callback it is handed. parseItems turns the reply's
 * "credit" array into CreditRepayInfo rows, and createAdapter supplies the adapter that shows
 * them. Nothing is fetched or shown in the header when the arguments carry no card.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.CreditRepayHistoryAdapter;
import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.CreditInfo;
import com.dradafen.mobile.ec.bean.CreditRepayInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.BankLogoLoadTask;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseListFragment;
import com.dradafen.mobile.ec.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** 信用卡还款历史查询 */
public class CreditPayHistoryFragment extends BaseListFragment {

    /**
     * Read from the fragment arguments in loadData; stays null when the "com.htf.mobile" argument
     * is missing.
     */
    CreditInfo creditInfo;
    private View headerView;

    /**
     * The header is kept in a field because loadData fills it. So this must run before
     * loadData.
     */
    @Override
    public View createHeaderView(final LayoutInflater inflater) {
        headerView = inflater.inflate(R.layout.header_credit_pay_history_info, null);
        return headerView;
    }

    @Override
    public void onListReady() {}

    @Override
    public void loadData(final DataCallback callback) {

        ((BaseActivity) getActivity()).setTitleRes(R.string.credit_pay_history_title);

        creditInfo = (CreditInfo) getArguments().getSerializable("com.htf.mobile");
        if (creditInfo != null) {
            final Map<String, Object> params = new HashMap<String, Object>();
            params.put("id", creditInfo.getId());
            // The callback passed in by the base class receives the reply, so the rows come back
            // through parseItems.
            ApiClient.httpPostLog(getActivity(), "services/credit/credit_repay_query", params, false, callback);

            // 获取银行logo
            final String bankLogoUrl = ToastUtil.getCreditIconUrl(creditInfo.getBankNo());
            final BankLogoLoadTask loadBankLogoTask = new BankLogoLoadTask(getActivity(),
                    (ImageView) headerView.findViewById(R.id.bank_logo), bankLogoUrl);
            // 经 NBS 监测执行异步任务
            final Void[] taskParams = new Void[0];
            if (!(loadBankLogoTask instanceof AsyncTask)) {
                loadBankLogoTask.execute(taskParams);
            } else {
                NBSAsyncTaskInstrumentation.execute((AsyncTask) loadBankLogoTask, taskParams);
            }

            // 银行名称
            ((TextView) headerView.findViewById(R.id.bank_name)).setText(creditInfo.getBankNm());
            // 卡号和持卡人姓名
            ((TextView) headerView.findViewById(R.id.bankcark_info)).setText(creditInfo.getCardDisplay() + " " + creditInfo.getInvNm());
        }

    }

    @Override
    public ArrayList<CreditRepayInfo> parseItems(final JSONObject root) throws Exception {
        // getJSONArray throws when the reply has no "credit" key, and the exception leaves this
        // method.
        return JsonMapper.fromJsonArray(root.getJSONArray("credit"), CreditRepayInfo.class);
    }

    @Override
    public BaseListAdapter createAdapter() {
        return newListAdapter();
    }

    /**
     * The adapter starts with an empty list.
     */
    public CreditRepayHistoryAdapter newListAdapter() {
        final ArrayList<CreditRepayInfo> data = new ArrayList<CreditRepayInfo>();
        return new CreditRepayHistoryAdapter(getActivity(), data);
    }

}
