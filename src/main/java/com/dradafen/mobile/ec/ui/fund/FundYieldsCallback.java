/*
 * Maps the reply's fundYields array to FundYields beans and hands the list to the fragment's
 * adapter; the cast throws if that adapter is not a FundChooseAdapter. Errors go to the fragment's
 * handler.
 */
package com.dradafen.mobile.ec.ui.fund;

import com.dradafen.mobile.ec.adapter.FundChooseAdapter;
import com.dradafen.mobile.ec.bean.FundYields;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.DataCallback;

import java.util.ArrayList;

import org.json.JSONObject;

class FundYieldsCallback implements DataCallback {
    final FundQueryForHistoryFragment fragment;

    FundYieldsCallback(FundQueryForHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) throws Exception {
        // getJSONArray throws when fundYields is missing, so the adapter keeps its previous
        // yields.
        ArrayList<FundYields> arrayList = JsonMapper.fromJsonArray(jsonObject.getJSONArray("fundYields"), FundYields.class);
        ((FundChooseAdapter) fragment.adapter).setYields(arrayList);
    }

    @Override
    public void onError(int errorCode, String message) {
        fragment.handleFragmentError(errorCode, message);
    }
}
