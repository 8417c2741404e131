/*
 * Decides where the home fragment goes after fetching the user's reserve codes. The reserveNos
 * array is mapped to ReserveCode objects. An empty list opens the screen for entering a code, and
 * a non-empty list opens the choose screen with the list attached. A null mapping result leads
 * nowhere, and errors go to the fragment's error handler.
 */
package com.dradafen.mobile.ec.ui.topfinancial;

import android.content.Intent;

import com.dradafen.mobile.ec.bean.ReserveCode;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.DataCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 预约码数据回调
 */
class ReserveCodesCallback implements DataCallback {
    final TopFinancialHomeNew home;

    ReserveCodesCallback(TopFinancialHomeNew home) {
        this.home = home;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(JSONObject json) throws Exception {
        JSONArray jsonArray = json.getJSONArray("reserveNos");
        ArrayList<ReserveCode> reserveCodeList = JsonMapper.fromJsonArray(jsonArray, ReserveCode.class);
        if (reserveCodeList != null) {
            // An empty list means there is nothing to choose from, so the user is sent to enter a
            // code by hand.
            if (reserveCodeList.size() == 0) {
                // 转到验证预约码页面
                Intent intent = new Intent(home.getActivity(), TopFinancialVerifyReserveCode.class);
                home.startActivity(intent);
            } else {
                // 转到选择预约码页面
                Intent intent = new Intent(home.getActivity(), TopFinancialChooseReservedCodeActivity.class);
                // The whole list travels as one extra under the key com.htf.mobile, so the choose
                // screen must read that key.
                intent.putExtra("com.htf.mobile", reserveCodeList);
                home.startActivity(intent);
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        home.handleFragmentError(code, message);
    }
}
