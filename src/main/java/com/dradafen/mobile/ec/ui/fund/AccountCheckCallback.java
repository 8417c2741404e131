/*
 * Handles the reply to the account request posted by AccountEntryClickListener: the JSON is mapped
 * to an AccountInfo, and its fund-asset flag decides whether the user is sent to
 * FundRouterActivity or the current activity just closes. Errors go to the owning fragment's
 * handler.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.content.Intent;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class AccountCheckCallback implements DataCallback {
    final AccountEntryClickListener parent;

    AccountCheckCallback(AccountEntryClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) throws Exception {
        AccountInfo info = (AccountInfo) JsonMapper.fromJsonObject(jsonObject, AccountInfo.class);
        //用户无基金资产，跳转到路由
        if (!"1".equals(info.getHasFundAsset())) {
            // Any flag value other than "1", null included, takes this branch; the router receives
            // 2 under param_type_target_page.
            parent.fragment.startActivity(new Intent(parent.fragment.getActivity(), FundRouterActivity.class)
                    .putExtra("param_type_target_page", 2));
        } else {
            // A user who already holds fund assets is not routed; the screen simply closes.
            parent.fragment.getActivity().finish();
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        parent.fragment.handleFragmentError(errorCode, message);
    }
}
