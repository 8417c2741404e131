package com.dradafen.mobile.ec.ui.topfinancial;

import com.dradafen.mobile.ec.bean.TopFinancialOwnInfo;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class OwnInfoCallback implements DataCallback {
    final MyTopFinancialDetailsActivity activity;

    OwnInfoCallback(MyTopFinancialDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) throws Exception {
        // ownInfo is overwritten even when the mapping yields null; the details are shown only for a
        // non-null result.
        activity.ownInfo = (TopFinancialOwnInfo) JsonMapper.fromJsonObject(json, TopFinancialOwnInfo.class);
        if (activity.ownInfo != null) {
            activity.showDetails();
        }
    }

    @Override
    public void onError(int code, String message) {
        activity.handleErrorCode(code, message);
    }
}
