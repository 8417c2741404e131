/*
 * List fragment for one credit card's bills. loadData sets the host's title, reads the CreditInfo
 * argument under "com.htf.mobile" and posts its id to citic_bill through httpPostLog, passing the
 * base class's callback straight on. parseItems turns the response's "bill" array into
 * CiticBillInfo items for a CiticBillAdapter that starts empty.
 */
package com.dradafen.mobile.ec.ui.credit;

import com.dradafen.mobile.ec.adapter.CiticBillAdapter;
import com.dradafen.mobile.ec.adapter.base.BaseListAdapter;
import com.dradafen.mobile.ec.bean.CiticBillInfo;
import com.dradafen.mobile.ec.bean.CreditInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.base.BaseListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CreditBillListFragment extends BaseListFragment {
    private CreditInfo creditInfo;

    @Override
    public BaseListAdapter createAdapter() {
        return newListAdapter();
    }

    @Override
    public void loadData(DataCallback callback) {
        ((BaseActivity) getActivity()).setTitleRes(R.string.credit_trade_txt_title);
        this.creditInfo = (CreditInfo) getArguments().getSerializable("com.htf.mobile");
        Map<String, Object> bodys = new HashMap<>();
        bodys.put("id", this.creditInfo.getId());
        ApiClient.httpPostLog(getActivity(), "services/credit/citic_bill", bodys, false, callback);
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public ArrayList<CiticBillInfo> parseItems(JSONObject json) throws Exception {
        // getJSONArray throws when "bill" is absent, so such a response fails parsing instead of
        // yielding an empty list.
        return JsonMapper.fromJsonArray(json.getJSONArray("bill"), CiticBillInfo.class);
    }

    public CiticBillAdapter newListAdapter() {
        return new CiticBillAdapter(getActivity(), new ArrayList<>());
    }
}
