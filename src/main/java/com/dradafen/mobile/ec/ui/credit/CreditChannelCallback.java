/*
 * Handles the channel list returned for the card number entered at step one. With exactly one
 * channel it goes straight to step two with that channel and the number. Otherwise it opens the
 * channel chooser. Errors go to handleErrorCode.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.content.Intent;
import android.os.Bundle;

import com.dradafen.mobile.ec.bean.CreditChannelInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

class CreditChannelCallback implements DataCallback {
    final CreditAddStepOneActivity activity;

    CreditChannelCallback(CreditAddStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) throws Exception {
        // The "creditChannels" key is required. getJSONArray throws JSONException without it, and
        // onSuccess passes that on.
        List modes = JsonMapper.fromJsonArray(data.getJSONArray("creditChannels"), CreditChannelInfo.class);
        Intent intent;
        Bundle bundle;
        // Only a size of exactly one skips the chooser, so an empty list also opens
        // CreditChannelActivity.
        if(modes.size() == 1) {
            intent = new Intent(this.activity, CreditAddStepTwoActivity.class);
            bundle = new Bundle();
            bundle.putSerializable("com.htf.mobile", (Serializable) modes.get(0));
            // Spaces are stripped from the typed number, so "6222 0200" is sent as "62220200".
            bundle.putString("bankAcc", this.activity.certNumberInput.getText().toString().replace(" ", ""));
            intent.putExtras(bundle);
            // Step two answers under request code 24 and the chooser under 22, both to
            // CreditAddStepOneActivity.
            this.activity.startActivityForResult(intent, 24);
        } else {
            intent = new Intent(this.activity, CreditChannelActivity.class);
            this.activity.startActivityForResult(intent, 22);
        }

    }

    @Override
    public void onError(int errorCode, String message) {
        this.activity.handleErrorCode(errorCode, message);
    }
}
