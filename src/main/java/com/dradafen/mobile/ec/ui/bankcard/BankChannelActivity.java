/*
 * Shows a list of bank channels handed over in the launching intent, with a footer remark and a
 * button wired to a reset listener. initViews must run before loadData, because loadData uses the
 * list view and button it looks up. The channel list comes from the intent extras and backs both
 * the adapter and the item-click listener.
 */
package com.dradafen.mobile.ec.ui.bankcard;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dradafen.mobile.ec.adapter.BankChannelAdapter;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;

import java.util.List;

public class BankChannelActivity extends BaseActivity {
    ListView channelList;
    ImageButton scrollButton;
    boolean flag = false;
    int counter = 0;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_bankchannel);
        channelList = (ListView) findViewById(R.id.bankchannel_lv);
        scrollButton = (ImageButton) findViewById(R.id.footer_srcoll);
        // The default SimpleOnGestureListener returns false from its handlers, so gestures
        // detected here trigger nothing.
        gestureDetector=new GestureDetector(this, new   GestureDetector.SimpleOnGestureListener());
        setScreenTitle();
    }

    private void setScreenTitle() {
        setTitleRes(R.string.prompt_selected_bankaccount);
    }

    @Override
    public void loadData() throws ApiException {
        // The same list instance goes to the adapter and the click listener, so a clicked position
        // refers to the item shown.
        List channels= (List) getIntent().getExtras()
                .getSerializable("com.htf.mobile");
        BankChannelAdapter adapter = new BankChannelAdapter(this, channels);
        // The footer is added before setAdapter, since ListView on older Android rejects footers
        // added afterwards.
        channelList.addFooterView(createFooterView());
        channelList.setAdapter(adapter);

        channelList.setOnItemClickListener(new ChannelItemClickListener(this, channels));
        channelList.setOnScrollListener(new ChannelScrollListener(this));
        scrollButton.setOnClickListener(new ChannelResetClickListener(this));
    }

    @SuppressLint("InflateParams")
    private View createFooterView() {
        View footer = getLayoutInflater().inflate(R.layout.footer_bankchannel, null);
        TextView remark = (TextView) footer.findViewById(R.id.footer_remark);
        // Without this extra, the footer keeps the remark text from its layout.
        if (getIntent().getExtras().getString("param_footer_content") != null) {
            remark.setText(getIntent().getExtras().getString("param_footer_content"));
        }
        return footer;
    }

}
