/*
 * Opens a pledge information page in the shared web view with session cookies and app headers, and
 * shows a loan button below it. When a result under request code 42 comes back OK, the loan root
 * screen opens on page 1 and this one closes.
 */
package com.dradafen.mobile.ec.ui.fund;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.dradafen.mobile.ec.json.ApiException;
import com.dradafen.mobile.ec.json.ApiHttpClient;
import com.dradafen.mobile.ec.ui.R;
import com.dradafen.mobile.ec.ui.common.WebViewActivity;
import com.dradafen.mobile.ec.util.AppInfoUtil;
import com.dradafen.mobile.ec.util.PreferencesHelper;

import java.util.HashMap;
import java.util.Map;

public class FundPledgeWebActivity extends WebViewActivity {

    @Override
    public void initData() throws ApiException {
        currentUrl = getIntent().getStringExtra(WebViewActivity.EXTRA_LINK);
        if (!currentUrl.contains("http"))
            currentUrl = "http://" + currentUrl;
        if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_TITLE))) {
            setTitle2(getIntent().getStringExtra(EXTRA_TITLE));
        }
        setRightTextButtonRes(R.string.fund_pledge_rule,new PledgeWebRuleClickListener(this));
        // Cookies are synced before loadUrl so the first page request already carries the app
        // session.
        ApiHttpClient.syncCookiesToWebView(this, currentUrl, ApiHttpClient.cookieStore);
        Map<String, String> additionalHttpHeaders = new HashMap<>();
        // The os header joins "android", the release version and a string resource with no
        // separator.
        additionalHttpHeaders.put("os", "android" + Build.VERSION.RELEASE + getString(R.string.os_info));
        additionalHttpHeaders.put("version", AppInfoUtil.getVersionName(this));
        webView.loadUrl(currentUrl, additionalHttpHeaders);
        Button  button = (Button) findViewById(R.id.submit);
        button.setVisibility(View.VISIBLE);
        button.setText(getString(R.string.fund_pledge_loan));
        button.setOnClickListener(new  PledgeWebLoanClickListener(this));
        PreferencesHelper.syncPendingWork(this, "pending_info_home_variedbtn");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (42 == requestCode && resultCode == Activity.RESULT_OK) {
            startActivity(new Intent(this,FundLoanRootActivity.class).putExtra("param_type_target_page", 1));
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
