/*
 * Handles the account-info response for MyAssetActivity. It maps the JSON onto the activity's
 * accountInfo field, then either asks for third-party assets or shows the option list directly,
 * and shows privileges in either case. Errors go to the activity's handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.xjb;

import com.dradafen.mobile.ec.bean.AccountInfo;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.DataCallback;

import org.json.JSONObject;

class AccountInfoCallback implements DataCallback {
    final MyAssetActivity owner;

    AccountInfoCallback(MyAssetActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onSuccess(JSONObject data) throws Exception {
        // This must be assigned before the branch below, because that branch reads
        // getThirdPartyAsset from the field.
        owner.accountInfo = (AccountInfo) JsonMapper.fromJsonObject(data, AccountInfo.class);

        // With third-party assets, showOptions waits for ThirdPartyCallback so that the list
        // includes them. Either way it runs once.
        if (owner.accountInfo.getThirdPartyAsset() > 0) {
            owner.requestThirdPartyAssets();
        } else {
            owner.showOptions();
        }

        owner.showPrivileges();
    }

    @Override
    public void onError(int code, String message) {
        owner.handleErrorCode(code, message);
    }
}
