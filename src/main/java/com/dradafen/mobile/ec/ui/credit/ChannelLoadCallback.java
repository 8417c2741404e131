/*
 * Fills the channel list screen from a server reply. The "channel" array is mapped into the
 * activity's channels list and shown through a CreditChannelAdapter. The click listener is
 * attached last, so a tap can only index a list that is already set. Errors go to the activity's
 * shared handler.
 */
package com.dradafen.mobile.ec.ui.credit;

import com.dradafen.mobile.ec.adapter.CreditChannelAdapter;
import com.dradafen.mobile.ec.bean.CreditChannelInfo;
import com.dradafen.mobile.ec.config.DataCallback;
import com.dradafen.mobile.ec.json.JsonMapper;

import org.json.JSONArray;
import org.json.JSONObject;

class ChannelLoadCallback implements DataCallback
{
    final CreditChannelActivity activity;
    
    ChannelLoadCallback(CreditChannelActivity creditChannelActivity)
    {
        this.activity = creditChannelActivity;
    }

    @Override
    public void onSuccess(JSONObject jsonObj) throws Exception
    {
        // getJSONArray throws if the key is missing, and that exception leaves onSuccess before
        // the list is touched.
        JSONArray channelArray = jsonObj.getJSONArray("channel");
        activity.channels = JsonMapper.fromJsonArray(channelArray,
                                               CreditChannelInfo.class); 
        CreditChannelAdapter channelAdapter = new CreditChannelAdapter(activity, activity.channels);
        activity.channelList.setAdapter(channelAdapter);
        activity.channelList.setOnItemClickListener(new ChannelItemClickListener(this));
    }

    @Override
    public void onError(int errorCode, String msg)
    {
        activity.handleErrorCode(errorCode, msg);
    }
}
