/*
 * Screen for listing credit card channels: initView looks up the list view, and loadData posts to
 * credit_channel with a null parameter map, leaving the reply to ChannelLoadCallback. The title is
 * set only after the request has been started.
 */
package com.dradafen.mobile.ec.ui.credit;

import android.widget.ListView;

import com.dradafen.mobile.ec.bean.CreditChannelInfo;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;

import java.util.List;

public class CreditChannelActivity extends BaseActivity {
    ListView channelList;
    List<CreditChannelInfo> channels;

    @Override
    public void initView() {
        setContentView(R.layout.credit_channel);
        channelList= (ListView) findViewById(R.id.credit_channel_ls);
    }

    @Override
    public void loadData() throws ApiException {
        ApiClient.httpPost(this, "services/credit_channel", null, false, new ChannelLoadCallback(this));
        setTitleRes(R.string.bank_channel_txt_title);
    }
}
