/*
 * Builds a settings screen of grouped option rows with an exit button at the bottom, and keeps the
 * trade-notification row in step with the server. initViews sets noticeMode to -1 and builds the
 * list, then loadData sets the title and asks the server about binding through
 * OptionQueryCallback. Results from child screens come back through onActivityResult. Request 41
 * posts the chosen notice mode, and TradeNotificationCallback receives that index. buildOptionList
 * can run again, reusing the footer it attached the first time.
 */
package com.dradafen.mobile.ec.ui.more;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dradafen.mobile.ec.adapter.OptionListAdapter;
import com.dradafen.mobile.ec.bean.OptionBean;
import com.dradafen.mobile.ec.config.ApiClient;
import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.MainActivity;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.ui.common.UserOperationSucceedActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionActivity extends BaseActivity {
    /**
     * Selects the notification row's right-hand text: -1 shows none, 0 shows the SMS string, and
     * any other value shows the wx string.
     */
    int noticeMode;

    @Override
    public void initViews() {
        this.setContentView(R.layout.activity_option);
        // Set before the first build so the notification row starts with no right-hand text.
        this.noticeMode = -1;
        this.buildOptionList();
    }

    @SuppressLint({"InflateParams"})
    final void buildOptionList() {
        // The list is looked up by the platform id android.R.id.list, so the layout must declare a
        // ListView with that id.
        final ListView optionList = (ListView) this.findViewById(android.R.id.list);
        List<List<OptionBean>> options = new ArrayList<List<OptionBean>>();
        List<OptionBean> options1 = new ArrayList<OptionBean>();
        options1.add(new OptionBean.OptionBeanBuilder().setTitle(this.getString(R.string.option_security_account)).setChevron(true).create());
        // With noticeMode 1, the default branch picks the wx text; with 0 it picks the SMS text.
        switch (this.noticeMode) {
            case -1: {
                options1.add(new OptionBean.OptionBeanBuilder().setTitle(this.getString(R.string.option_trade_notification)).setChevron(true).create());
                break;
            }
            default: {
                String rightText;
                if (this.noticeMode == 0) {
                    rightText = this.getString(R.string.option_trade_notification_sms_on);
                } else {
                    rightText = this.getString(R.string.option_trade_notification_wx_on);
                }
                options1.add(new OptionBean.OptionBeanBuilder().setTitle(this.getString(R.string.option_trade_notification)).setRightFooter(rightText).setChevron(true).create());
                break;
            }
        }


        // The adapter receives a list of groups, each inner list one section: two rows here, then
        // three service rows, then four general rows.
        options.add(options1);
        options1 = new ArrayList<OptionBean>();
        options1.add(new OptionBean.OptionBeanBuilder().setTitle(this.getString(R.string.option_feedback)).setChevron(true).create());
        options1.add(new OptionBean.OptionBeanBuilder().setTitle(this.getString(R.string.option_customer_service)).setChevron(true).create());
        options1.add(new OptionBean.OptionBeanBuilder().setTitle(this.getString(R.string.option_wx_service)).setChevron(true).create());
        options.add(options1);
        options1 = new ArrayList<OptionBean>();
        options1.add(new OptionBean.OptionBeanBuilder().setTitle(this.getString(R.string.option_my_inviter)).setChevron(true).create());
        options1.add(new OptionBean.OptionBeanBuilder().setTitle(this.getString(R.string.option_share_friend)).setChevron(true).create());
        options1.add(new OptionBean.OptionBeanBuilder().setTitle(this.getString(R.string.option_update_check)).setChevron(true).create());
        options1.add(new OptionBean.OptionBeanBuilder().setTitle(this.getString(R.string.option_about)).setChevron(true).create());
        options.add(options1);

        // The footer is inflated and attached only on the first build; a later rebuild skips this
        // and so never adds a second exit button.
        if (this.footerView == null) {
            this.footerView = this.getLayoutInflater().inflate(R.layout.footer_option_exit, null);
            this.footerView.findViewById(R.id.btn_exit).setOnClickListener(new OptionButtonClickListener(this));
            optionList.addFooterView(this.footerView);
        }

        // A new adapter on every build replaces the previous rows with ones reflecting the current
        // noticeMode.
        OptionListAdapter adapter = new OptionListAdapter(this, options);
        adapter.setListener(new OptionItemClickListener(this));
        optionList.setAdapter(adapter);
        optionList.setDivider(null);

    }

    final void checkUpdate() {
        Map<String, Object> params = new HashMap<>();
        // Posts an empty parameter map; the reply is handled by UpdateCheckCallback.
        ApiClient.httpPost(this, "services/check", params, true, new UpdateCheckCallback(this));
    }

    private View footerView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success from request 2, MainActivity is started with FLAG_ACTIVITY_CLEAR_TOP, which
        // closes the activities above an existing MainActivity instance in the task.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(intent);
            }
        } else if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                // On success from request 5, a success screen is opened, with its title and
                // content both taken from the same string resource.
                Intent intent = new Intent(this, UserOperationSucceedActivity.class);
                intent.putExtra(UserOperationSucceedActivity.EXTRA_TITLE, this.getString(R.string.inviter_succeed_txt_content));
                intent.putExtra(UserOperationSucceedActivity.EXTRA_CONTENT, this.getString(R.string.inviter_succeed_txt_content));
                this.startActivity(intent);
            }
        } else if (requestCode == 41) {
            // Request 41 needs result data; if the extra is absent the index defaults to 0.
            if (resultCode == Activity.RESULT_OK && data != null) {
                this.setNoticeMode(data.getIntExtra("param_current_index", 0));
            }
        }
    }

    private void checkWeixinBinding() {
        // Sends null parameters through httpPostLog with the flag false, unlike the other two
        // requests, which use httpPost with true.
        ApiClient.httpPostLog(this, "services/is_binding_weixin", null, false, new OptionQueryCallback(this));
    }

    private void setNoticeMode(final int index) {
        Map<String, Object> params = new HashMap<>();
        // The index is sent as text, so 1 goes out as "1".
        params.put("noticeMode", String.valueOf(index));
        // The requested index is handed to the callback because the response does not carry it
        // back here.
        ApiClient.httpPost(this, "services/setup_notice_mode", params, true, new TradeNotificationCallback(this, index));
    }

    @Override
    public void loadData() throws ApiException {
        // Runs the binding query each time data loads, after setting the title.
        setTitleRes(R.string.more_txt_title);
        checkWeixinBinding();
    }
}
