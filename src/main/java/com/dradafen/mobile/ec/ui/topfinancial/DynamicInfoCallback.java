/*
 * Merges freshly fetched per-product status data into the product zones the home fragment already
 * holds, then refreshes the list. On success, the topStatusInfos array is parsed with Gson into
 * TFProductInfoDynamic objects. Every brief info in every zone then applies that list to itself,
 * and the adapter is given the same zones again. Errors go to the fragment's shared error handler.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import com.dradafen.mobile.ec.bean.TFProductInfoDynamic;
import com.dradafen.mobile.ec.bean.TopFinancialBriefInfo;
import com.dradafen.mobile.ec.bean.TopFinancialZoneInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 产品列表数据回调接口
 */
class DynamicInfoCallback implements DataCallback {
    final TopFinancialHomeNew home;

    DynamicInfoCallback(TopFinancialHomeNew home) {
        this.home = home;
    }

    /** Called when an data source requests succeeded. */
    @Override
    public void onSuccess(JSONObject json) throws Exception {
        // org.json throws if topStatusInfos is missing, so the exception leaves onSuccess and no
        // zone is updated.
        JSONArray jsonArray = json.getJSONArray("topStatusInfos");
        // The array is turned back into a JSON string so Gson can parse it as a
        // TFProductInfoDynamic array, and the result is wrapped in a mutable ArrayList.
        ArrayList<TFProductInfoDynamic> dynamicList =
                new ArrayList<>(
                        Arrays.asList(new com.google.gson.Gson().fromJson(!(jsonArray instanceof JSONArray) ? jsonArray.toString()
                                : NBSJSONArrayInstrumentation.toString(jsonArray), TFProductInfoDynamic[].class)));

        for (TopFinancialZoneInfo zone : home.zones) {
            if (zone.getFinancialInfos() != null) {
                for (TopFinancialBriefInfo info : zone.getFinancialInfos()) {
                    info.applyDynamicInfo(dynamicList);
                }
            }
        }
        // The same zones list is handed back after its items were updated in place, so the adapter
        // redraws with the new dynamic fields.
        home.adapter.replaceItems(home.zones);
    }

    @Override
    public void onError(int code, String message) {
        home.handleFragmentError(code, message);
    }
}
