package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.bean.FundMipInfo;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class MipListCallback implements DataCallback {

    final FundOwnMipListActivity activity;

    MipListCallback(FundOwnMipListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jObj) throws Exception {
        // Store the list before checkGraphicPasswordLock runs, so the check sees it; a missing
        // "mip" array throws and the check never runs.
        activity.mipList = JsonMapper.fromJsonArray(jObj.getJSONArray("mip"), FundMipInfo.class);
        activity.checkGraphicPasswordLock();
    }

    @Override
    public void onError(int errorCode, String errMsg) {
        activity.handleErrorCode(errorCode, errMsg);
    }
}
