/*
 * Maps the "profit" object inside the response to ProfitShareInfo and hands it to
 * XJBShareProfitActivity for display; errors go to the activity's handler.
 */
package com.dradafen.mobile.ec.ui.xjb;

import com.dradafen.mobile.ec.bean.ProfitShareInfo;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class ShareProfitCallback implements DataCallback {
    final XJBShareProfitActivity owner;

    ShareProfitCallback(XJBShareProfitActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onSuccess(JSONObject data) throws Exception {
        // getJSONObject throws if "profit" is absent or not an object, so showShareInfo is then
        // not called.
        ProfitShareInfo shareInfo = (ProfitShareInfo) JsonMapper.fromJsonObject(data.getJSONObject("profit"),
                ProfitShareInfo.class);

        owner.showShareInfo(shareInfo);
    }

    @Override
    public void onError(int code, String message) {
        owner.handleErrorCode(code, message);
    }
}
