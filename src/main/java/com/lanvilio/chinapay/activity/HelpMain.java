/*
 * Shows a help screen with rows for feedback, supported banks, company info and a customer-service
 * call, all handled by a single onClick. View ids are resolved by name at runtime through
 * ResourceHelper, and onClick compares the clicked view's id against those same lookups. Company
 * info appears in an embedded WebView. The companyInfoShown flag ties the on-screen back button
 * and the hardware back key together: either one first hides the WebView, and only finishes the
 * activity when it is not shown. onStart and onStop report visibility to the instrumentation
 * agent's application state monitor.
 */
package com.lanvilio.chinapay.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvilio.chinapay.listener.CallConfirmListener;
import com.lanvilio.chinapay.util.ResourceHelper;
import com.lanvilio.chinapay.util.SessionState;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class HelpMain extends Activity implements View.OnClickListener
{
    RelativeLayout companyInfoLayout, supportBankLayout, suggestionLayout, telLayout;
    public TextView telNumber;
    WebView companyInfoWeb;
    /**
     * True only while the WebView is visible: set in the company_info branch and cleared by
     * hideCompanyInfo.
     */
    boolean companyInfoShown;
    Button backButton;

    private void hideCompanyInfo()
    {
        companyInfoWeb.setVisibility(View.GONE);
        companyInfoShown = false;
    }

    @Override
    public void onClick(View view)
    {
        // This check runs before any id comparison, so an ignored click opens nothing at all.
        if (ResourceHelper.shouldIgnoreClick()) return;

        // Each branch does a fresh name lookup. A view whose id matches none of them falls through
        // and does nothing.
        if (view.getId() == ResourceHelper.getResourceId(ResourceHelper.appContext, "id",
                "sujestion")) {// 意见反馈
            Intent intent = new Intent(HelpMain.this, SubmitSujestion.class);
            HelpMain.this.startActivity(intent);
        }
        else if (view.getId() == ResourceHelper.getResourceId(ResourceHelper.appContext, "id",
                "support_bank")) {// 支持银行
            startActivity(new Intent(this, SustainBankList.class));
        }
        else if (view.getId() == ResourceHelper.getResourceId(ResourceHelper.appContext, "id",
                "company_info")) {// 公司信息
            // The page is reloaded from the app's assets every time the row is tapped, not only
            // the first time.
            companyInfoWeb.loadUrl("file:///android_asset/chinapay_company_info.html");
            companyInfoWeb.setVisibility(View.VISIBLE);
            companyInfoShown = true;
        }
        else if (view.getId() == ResourceHelper.getResourceId(ResourceHelper.appContext, "id", "tel")) {
            // The message shows telNumber's text with surrounding whitespace trimmed. The positive
            // button passes this activity to CallConfirmListener, and the negative button's null
            // listener just dismisses the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("您将拨打24小时客服电话:"
                    + telNumber.getText().toString().trim());
            builder.setPositiveButton("确定", new CallConfirmListener(this));
            builder.setNegativeButton("取消", null);
            builder.show();
        }
        else if (view.getId() == ResourceHelper.getResourceId(ResourceHelper.appContext, "id",
                "btn_back")) {
            // The on-screen back button mirrors onKeyDown: it closes the WebView first and only
            // leaves the screen on a second press.
            if (companyInfoShown) {
                hideCompanyInfo();
            }
            else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The session check only runs when state is being restored. An empty sessionData shows a
        // message and returns before setContentView, so no views or listeners are bound and every
        // field stays null.
        if (savedInstanceState != null) {
            if ("".equals(SessionState.sessionData)) {
                ResourceHelper.showMessage(this, "非法操作，请退出后重试");
                return;
            }
        }

        // requestWindowFeature must be called before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(ResourceHelper.getResourceId(ResourceHelper.appContext, "layout",
                "chinapay_help_main"));

        companyInfoLayout = (RelativeLayout) this
                .findViewById(ResourceHelper
                        .getResourceId(ResourceHelper.appContext, "id", "company_info"));
        companyInfoLayout.setOnClickListener(this);
        supportBankLayout = (RelativeLayout) this
                .findViewById(ResourceHelper
                        .getResourceId(ResourceHelper.appContext, "id", "support_bank"));
        supportBankLayout.setOnClickListener(this);
        suggestionLayout = (RelativeLayout) this
                .findViewById(ResourceHelper
                        .getResourceId(ResourceHelper.appContext, "id", "sujestion"));
        suggestionLayout.setOnClickListener(this);
        telLayout = (RelativeLayout) this.findViewById(ResourceHelper
                .getResourceId(ResourceHelper.appContext, "id", "tel"));
        telLayout.setOnClickListener(this);
        // telNumber and companyInfoWeb get no listener: the first is only read when building the
        // call dialog, and the second is only shown or hidden.
        telNumber = (TextView) this.findViewById(ResourceHelper
                .getResourceId(ResourceHelper.appContext, "id", "tel_number"));
        backButton = (Button) this.findViewById(ResourceHelper
                .getResourceId(ResourceHelper.appContext, "id", "btn_back"));
        backButton.setOnClickListener(this);
        companyInfoWeb = (WebView) this.findViewById(ResourceHelper
                .getResourceId(ResourceHelper.appContext, "id", "company_info_web"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean result;
        // The back key is consumed only while company info is shown. Otherwise default handling
        // applies, which finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && companyInfoShown) {
            hideCompanyInfo();
            result = true;
        }
        else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // super runs first in both callbacks, so the monitor is notified after the platform's own
        // start and stop handling.
        NBSApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        NBSApplicationStateMonitor.getInstance().activityStopped();
    }
}
