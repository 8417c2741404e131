/*
 * Receives the server's reply to the new-message request and maps its "message" array to
 * MessageInfo objects. It asks the AlarmReceiver to post one notification per item. A reply
 * without that key, or with an empty array, posts nothing.
 */
package com.dradafen.mobile.ec.receiver;

import com.dradafen.mobile.ec.bean.MessageInfo;
import com.dradafen.mobile.ec.json.JsonMapper;
import com.dradafen.mobile.ec.config.DataCallback;

import java.util.List;

import org.json.JSONObject;

class MessageCallback implements DataCallback{
    final AlarmReceiver receiver;

    MessageCallback(AlarmReceiver receiver){
        this.receiver = receiver;
    }

    @Override
    public void onSuccess(JSONObject jsonData) throws Exception {
        if(jsonData.has("message")){
            List<MessageInfo> list = JsonMapper.fromJsonArray(jsonData.getJSONArray("message"),MessageInfo.class);
            if(list.size() > 0){
                for (MessageInfo info:list){
                    receiver.showNotification(info);
                }
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }
}
