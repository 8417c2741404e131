/*
 * Sends the tapped channel back to whoever opened the channel list screen as a RESULT_OK result,
 * then closes the screen.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradafen.mobile.ec.bean.CreditChannelInfo;

class ChannelItemClickListener implements AdapterView.OnItemClickListener
{
    final ChannelLoadCallback holder;
    
    ChannelItemClickListener(ChannelLoadCallback channelLoadCallback)
    {
        this.holder = channelLoadCallback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id)
    {
        Intent intent = new Intent();
        CreditChannelInfo channel = new CreditChannelInfo();
        // A fresh CreditChannelInfo carries only the bank number and account name of the tapped
        // entry. Position indexes the channels list that ChannelLoadCallback stored and also gave
        // to the adapter, so rows and list entries line up.
        channel.setBankNo(holder.activity.channels.get(position).getBankNo());
        channel.setAccoName(holder.activity.channels.get(position).getAccoName());
        intent.putExtra("com.htf.mobile", channel);
        holder.activity.setResult(Activity.RESULT_OK, intent);
        holder.activity.finish();
    }
}
