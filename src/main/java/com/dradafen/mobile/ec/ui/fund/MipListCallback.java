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
        // Store the list before showMipList runs, so it sees it; a missing
        // "mip" array throws and the list is not shown.
        activity.mipList = JsonMapper.fromJsonArray(jObj.getJSONArray("mip"), FundMipInfo.class);
        activity.showMipList();
    }

    @Override
    public void onError(int errorCode, String errMsg) {
        activity.handleErrorCode(errorCode, errMsg);
    }
}
