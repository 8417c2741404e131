/*
 * Uses the same mapping as ShareProfitCallback: the response's "profit" object becomes a
 * ProfitShareInfo shown by XJBShareProfitActivity, and errors go to handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.xjb;

import com.dradafen.mobile.ec.bean.ProfitShareInfo;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class ShareProfitFallbackCallback implements DataCallback {
    final XJBShareProfitActivity owner;

    ShareProfitFallbackCallback(XJBShareProfitActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onSuccess(JSONObject data) throws Exception {
        // A missing or non-object "profit" value throws before showShareInfo runs.
        ProfitShareInfo shareInfo = (ProfitShareInfo) JsonMapper.fromJsonObject(data.getJSONObject("profit"),
                ProfitShareInfo.class);
        owner.showShareInfo(shareInfo);
    }

    @Override
    public void onError(int code, String message) {
        owner.handleErrorCode(code, message);
    }
}
