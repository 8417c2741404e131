package com.dradafen.mobile.ec.ui.xjb;

import com.dradafen.mobile.ec.bean.ThirdParty;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class ThirdPartyCallback implements DataCallback {
    final MyAssetActivity owner;

    ThirdPartyCallback(MyAssetActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onSuccess(JSONObject data) throws Exception {
        // A missing "thirdParty" key throws here, so showOptions is skipped. An empty array
        // yields an empty list.
        JSONArray thirdPartyArr = data.getJSONArray("thirdParty");
        owner.thirdPartyList = JsonMapper.fromJsonArray(thirdPartyArr, ThirdParty.class);

        // 显示第三方资产
        owner.showOptions();
    }

    @Override
    public void onError(int code, String message) {
        owner.handleErrorCode(code, message);
    }
}
