/*
 * About screen. initViews fills the version, website, phone and email texts from format strings
 * and attaches listeners that open the browser, dialer or mail app. loadData fetches nothing.
 */
package com.dradafen.mobile.ec.ui.more;

import android.widget.TextView;

import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.base.BaseActivity;
import com.dradafen.mobile.ec.util.AppInfoUtil;

public class AboutActivity extends BaseActivity {

    @Override
    public void initViews() {
        setContentView(R.layout.about);
        final TextView info = (TextView) findViewById(R.id.version_info);
        final TextView site = (TextView) findViewById(R.id.website);
        final TextView phone = (TextView) findViewById(R.id.phone);
        final TextView email = (TextView) findViewById(R.id.email);
        // The version name from AppInfoUtil fills the single placeholder of the version_info
        // string.
        info.setText(getString(R.string.version_info, AppInfoUtil.getVersionName(this)));
        site.setText(getString(R.string.ahout_txt_web, getString(R.string.website_url)));
        // Each listener receives this activity so it can read the same resource string shown here
        // and start its intent.
        site.setOnClickListener(new WebsiteClickListener(this));
        phone.setText(getString(R.string.ahout_txt_phone, getString(R.string.customer_service_tel)));
        phone.setOnClickListener(new PhoneClickListener(this));
        email.setText(getString(R.string.ahout_txt_email, getString(R.string.customer_service_mail)));
        email.setOnClickListener(new EmailClickListener(this));
        setTitleRes(R.string.ahout_txt_title);
    }

    /**
     * Left empty because the screen shows only local resources.
     */
    @Override
    public void loadData() throws ApiException {
    }
}
